/*
 * Plain class with no members declared in its body.
 */
package pl.brarozo.tkmobile.modules.ek.model.report;

public class EkReportResult {
}
