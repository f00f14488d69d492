/*
 * Stand-in for ButterKnife 8.0's ViewBinder (dropped from the 10.2.3 library the build uses): the
 * type of the older screens' generated $$ViewBinder classes.
 */
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
