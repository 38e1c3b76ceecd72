package android.databinding;

/**
 * Holds one getter per class with instance binding adapters. Every binding adapter of this app is
 * static, so there are none.
 */
public interface DataBindingComponent {
}
