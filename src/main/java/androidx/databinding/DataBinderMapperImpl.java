/*
 * The constructor registers one mapper, io.dorradex.meeting.DataBinderMapperImpl, and lookups by
 * layout go to the merged set.
 */
package androidx.databinding;

/**
 * The class DataBindingUtil instantiates (an Android build generates it into the app; no library
 * ships it): it merges the app's mapper and, through collectDependencies(), the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new io.dorradex.meeting.DataBinderMapperImpl());
  }
}
