/*
 * Declares LiveData reads of DetailCompany for a user, optionally narrowed by search text or a set
 * of ids, plus one company by id, alongside BaseDao's writes.
 */
package com.gardeno.android.app.core.db;

import androidx.lifecycle.LiveData;

import com.gardeno.android.app.core.model.DetailCompany;

import java.util.List;
import java.util.Set;

public interface CompaniesDao extends BaseDao<Company> {

    public LiveData<List<DetailCompany>> loadCompanies(int userId);

    public LiveData<List<DetailCompany>> loadCompanies(int userId, String query);

    public LiveData<List<DetailCompany>> loadCompanies(int userId, Set<Long> ids);

    public LiveData<DetailCompany> loadCompany(long companyId);
}
