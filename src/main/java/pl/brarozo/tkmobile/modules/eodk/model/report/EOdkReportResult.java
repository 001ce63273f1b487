/*
 * Plain class whose body is empty, with no members.
 */
package pl.brarozo.tkmobile.modules.eodk.model.report;

public class EOdkReportResult {
}
