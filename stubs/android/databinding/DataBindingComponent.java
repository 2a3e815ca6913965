// Stand-in for the android.databinding.DataBindingComponent interface that the data binding compiler generates
// for this app (the compiler is not run). It names one getter per class holding instance binding adapters: here
// the app's application.bind.AppComponent, which the *BindingImpl classes call as mBindingComponent.getAppComponent().
package android.databinding;

public interface DataBindingComponent {
    com.telredor.radio.application.bind.AppComponent getAppComponent();
}
