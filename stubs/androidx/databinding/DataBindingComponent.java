// Stand-in for androidx.databinding:databinding-runtime (not served): the component interface that
// generated bindings pass around. This app declares no binding-adapter instances, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
