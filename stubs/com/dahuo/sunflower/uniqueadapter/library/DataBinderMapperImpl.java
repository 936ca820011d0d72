// Stand-in for the data-binding module mapper of the company-internal "sunflower" UniqueAdapter library. The
// app's generated mappers list it among their dependencies. The library ships no layouts of its own, so it is a
// merged mapper with no mappers added: it maps no layout (the app's mappers do) and only names its BR ids.
package com.dahuo.sunflower.uniqueadapter.library;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    @Override
    public String convertBrIdToString(int id) {
        switch (id) {
            case BR._all:
                return "_all";
            case BR.onClickPresenter:
                return "onClickPresenter";
            case BR.viewModel:
                return "viewModel";
            case BR.onLongClickPresenter:
                return "onLongClickPresenter";
            default:
                return null;
        }
    }
}
