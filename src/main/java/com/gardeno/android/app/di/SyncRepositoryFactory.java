/*
 * Returns a sync repository for a requested model class. It scans the injected map of model
 * classes to repository providers and calls the matching provider each time a repository is
 * requested.
 */
package com.gardeno.android.app.di;

import kotlin.jvm.internal.Intrinsics;

import com.gardeno.synchronization.SyncModel;
import com.gardeno.synchronization.SyncProvider;
import com.gardeno.synchronization.SyncRepository;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SyncRepositoryFactory implements SyncProvider.Factory<SyncRepository<?>>
{
    @Inject public SyncRepositoryFactory( final Map<Class<? extends SyncModel>, Provider<SyncRepository<?>>> creators )
    {
        this.creators = creators;
    }

    @Override
    public <T extends SyncModel> SyncRepository<?> create( final Class<T> modelClass )
    {
        // A null class fails here, with an exception that names the parameter, before any lookup
        // runs.
        Intrinsics.checkParameterIsNotNull( modelClass, "modelClass" );
        Provider<SyncRepository<?>> creator = null;
        // A key matches when the requested class is the same as the key or a supertype of it, and
        // the first match in the map's iteration order wins. Asking for SyncModel itself would
        // therefore match whichever entry comes first.
        for( Map.Entry<Class<? extends SyncModel>, Provider<SyncRepository<?>>> entry : creators.entrySet() )
            if( modelClass.isAssignableFrom( entry.getKey() )) { creator = entry.getValue(); break; }

        // Only a class with no matching key reaches this point, and it is reported as an argument
        // error.
        if( creator == null )
            throw new IllegalArgumentException( "Unknown model class " + modelClass );

        SyncRepository<?> repo;
        try {
            repo = (SyncRepository<?>)creator.get();
        } catch(Exception error)
        {
            // Any exception from the provider is rethrown unchecked, with the original attached as
            // its cause.
            throw new RuntimeException( error );
        }

        return repo;
    }

    private final Map<Class<? extends SyncModel>, Provider<SyncRepository<?>>> creators;
}
