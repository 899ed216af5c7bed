/*
 * Declares reads of a single company and of its categories; categories can be looked up either by
 * a string user id or by an int place id.
 */
package com.gardeno.android.app.domain.repository;

import androidx.lifecycle.LiveData;

import com.gardeno.android.app.core.model.DetailCategory;
import com.gardeno.android.app.core.model.DetailCompany;

import java.util.List;

public interface CompaniesRepository {

    LiveData<DetailCompany> loadCompany(long companyId);

    LiveData<List<DetailCategory>> loadCategories(String userId);

    LiveData<List<DetailCategory>> loadCategories(int placeId);

}
