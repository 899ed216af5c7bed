/*
 * Static conversion between meters, kilometers and miles, done through meter factors for each unit
 * pair; units are passed as the string constants marked with the source-only Unit annotation.
 */
package com.gardeno.android.app.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Distance Units conversion.
 */
public final class DistanceUnit {

	public static final String METER = "meter";

	public static final String KILOMETER = "kilometer";

	public static final String MILE = "mile";

	private static final float KILOMETERS_METERS = 1000F;

	private static final float MILE_METERS = 1609.344F;

	@Retention(RetentionPolicy.SOURCE)
	public @interface Unit {}

	private DistanceUnit() {}

	/**
	 * Converting distance.
	 *
	 * @param value the distance to convert
	 * @param fromUnit the original unit
	 * @param toUnit the target unit
	 * @return converted distance
	 */
	public static float convert(float value, @Unit String fromUnit, @Unit String toUnit) {
		// Equal units return at once; a null fromUnit throws here.
		if (fromUnit.equals(toUnit)) return value;
		switch (fromUnit) {
			case KILOMETER: switch (toUnit) {
				// Kilometers are turned into meters first, then into miles: 5 km gives 5000 /
				// 1609.344, about 3.107 miles.
				case MILE:  return value * KILOMETERS_METERS / MILE_METERS;
				case METER: return value * KILOMETERS_METERS;
			}
			break;
			case METER: switch (toUnit) {
				case MILE:     return value / MILE_METERS;
				case KILOMETER: return value / KILOMETERS_METERS;
			}
			break;
			case MILE: switch (toUnit) {
				case KILOMETER: return value * MILE_METERS / KILOMETERS_METERS;
				case METER:     return value * MILE_METERS;
			}
			break;
		}
		// Reached when either unit is unrecognized; the value is returned unconverted.
		return value;
	}

}
