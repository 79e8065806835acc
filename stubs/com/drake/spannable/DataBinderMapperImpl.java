/*
 * Stand-in for the data-binding mapper of the library package com.drake.spannable (not served by the
 * registry). The stand-in has no binding layouts of its own, so it maps nothing;
 * io.dorradex.meeting.DataBinderMapperImpl.collectDependencies() names it.
 */
package com.drake.spannable;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
