// Stand-in for the data-binding mapper generated for BaseRecyclerViewAdapterHelper (com.chad.library; the
// served AAR lacks it): that library has no binding layouts, so, like the runtime's own mapper, it maps nothing.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
