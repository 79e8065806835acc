package androidx.databinding;

/**
 * Generated into every data-binding app (no library ships it): getters for instance
 * {@code @BindingAdapter} classes; the app's adapters are all static, so it is empty.
 */
public interface DataBindingComponent {
}
