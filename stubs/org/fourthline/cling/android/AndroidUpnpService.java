// Stand-in for Cling's org.fourthline.cling.android.AndroidUpnpService (not served): what the binder of
// AndroidUpnpServiceImpl hands out; the registry and control point are those of the relocated org.jupnp service.
package org.fourthline.cling.android;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface AndroidUpnpService {

    Registry getRegistry();

    ControlPoint getControlPoint();
}
