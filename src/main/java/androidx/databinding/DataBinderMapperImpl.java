/*
 * Builds the one mapper the data binding runtime consults to turn a layout id into its binding
 * class. Its constructor registers one module mapper per module, and the merged base class asks
 * each registered mapper in turn until one knows the layout.
 */
package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil loads. It adds the mapper of each module in the build;
 * MergedDataBinderMapper then adds the mappers those list in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Registration order is lookup order, so if more than one mapper knows a layout id, the earlier
   * module's mapper answers. The base class adds each mapper class once, then the dependencies it
   * reports, so a module listed twice, or one already pulled in as a dependency, adds nothing.
   */
  DataBinderMapperImpl() {
    addMapper(new com.lornelio.malt.DataBinderMapperImpl());
    addMapper(new com.solnorio.android.support.library.DataBinderMapperImpl());
    addMapper(new com.solnorio.android.user.library.DataBinderMapperImpl());
    addMapper(new com.lornelio.malt.biz.DataBinderMapperImpl());
    addMapper(new com.lornelio.malt.listen.DataBinderMapperImpl());
    addMapper(new com.lornelio.malt.live_biz.DataBinderMapperImpl());
    addMapper(new com.ixderia.growth_book.DataBinderMapperImpl());
    addMapper(new com.ixderia.qiyu_service.DataBinderMapperImpl());
    addMapper(new com.ixderia.search.DataBinderMapperImpl());
    addMapper(new com.ixderia.module_data_statistics.DataBinderMapperImpl());
    addMapper(new com.ixderia.module_data_statistics_api.DataBinderMapperImpl());
    addMapper(new com.ixderia.growth_book_api.DataBinderMapperImpl());
    addMapper(new com.ixderia.module_dooby_ai.DataBinderMapperImpl());
    addMapper(new com.ixderia.module_dooby_ai_api.DataBinderMapperImpl());
    addMapper(new com.ixderia.module_test_api.DataBinderMapperImpl());
    addMapper(new com.ixderia.parent_child_punch_c_api.DataBinderMapperImpl());
    addMapper(new com.ixderia.qiyu_service_api.DataBinderMapperImpl());
    addMapper(new com.ixderia.search_api.DataBinderMapperImpl());
    addMapper(new com.ixderia.small_target_api.DataBinderMapperImpl());
    addMapper(new com.calvomex.common_vm.DataBinderMapperImpl());
    addMapper(new com.ixderia.article.DataBinderMapperImpl());
    addMapper(new com.ixderia.parent_child_punch_c.DataBinderMapperImpl());
    addMapper(new com.ixderia.plugin_other.DataBinderMapperImpl());
    addMapper(new com.ixderia.module_test.DataBinderMapperImpl());
  }
}
