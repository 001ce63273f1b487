/*
 * Plain class with no fields, constructors or methods declared.
 */
package pl.brarozo.tkmobile.modules.statistics.model.dto;

public class Statistics {
}
