/*
 * Gives OpeningHours rows the shared BaseDao operations, with no extra queries.
 */
package com.gardeno.android.app.core.db;

public interface OpeningHoursDao extends BaseDao<OpeningHours> {
}
