/*
 * Enumerates expanded, collapsed and intermediate states for a collapsing toolbar.
 */
package com.zenredex.shulianyixia.enums;

public enum CollapsingToolbarLayoutState {
    EXPANDED,
    COLLAPSED,
    INTERNEDIATE
}
