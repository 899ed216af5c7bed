/*
 * Dagger provider for ViewModelFactory. It keeps a provider of the view-model map and builds a new
 * ViewModelFactory from that map each time get() is called.
 */
package com.gardeno.android.app.di;

import dagger.internal.Factory;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory_Factory implements Factory<ViewModelFactory>
{
    public ViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider)
    {
        this.creatorsProvider = creatorsProvider;
    }

    public static ViewModelFactory_Factory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider)
    {
        return new ViewModelFactory_Factory(creatorsProvider);
    }

    /**
     * Builds the factory directly from a map the caller already holds.
     */
    public static ViewModelFactory newViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators)
    {
        return new ViewModelFactory(creators);
    }

    @Override
    public ViewModelFactory get()
    {
        // There is no caching; each get() pulls the current map and constructs a new instance.
        return new ViewModelFactory(creatorsProvider.get());
    }

    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;
}
