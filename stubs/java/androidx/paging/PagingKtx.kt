// Stand-in for two functions of paging-runtime-ktx 2.1 (not served by the registry): Config(...) and
// DataSource.Factory.toLiveData(config, fetchExecutor), the only ktx members the app calls
// (data/ChatsRepositoryImpl), over PagedList.Config.Builder and LivePagedListBuilder.
package androidx.paging

import androidx.lifecycle.LiveData
import java.util.concurrent.Executor

fun Config(pageSize: Int, enablePlaceholders: Boolean, initialLoadSizeHint: Int): PagedList.Config =
        PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setEnablePlaceholders(enablePlaceholders)
                .setInitialLoadSizeHint(initialLoadSizeHint)
                .build()

fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(config: PagedList.Config, fetchExecutor: Executor): LiveData<PagedList<Value>> =
        LivePagedListBuilder(this, config).setFetchExecutor(fetchExecutor).build()
