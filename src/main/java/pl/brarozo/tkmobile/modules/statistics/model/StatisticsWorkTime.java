/*
 * Model subclass with an empty body and no declared columns.
 */
package pl.brarozo.tkmobile.modules.statistics.model;

import com.activeandroid.Model;

public class StatisticsWorkTime extends Model {
}
