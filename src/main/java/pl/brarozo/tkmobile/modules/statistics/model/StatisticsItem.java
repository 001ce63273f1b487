/*
 * ActiveAndroid model with no columns or methods declared here.
 */
package pl.brarozo.tkmobile.modules.statistics.model;

import com.activeandroid.Model;

public class StatisticsItem extends Model {
}
