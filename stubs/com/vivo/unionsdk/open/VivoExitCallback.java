// Stand-in for vivo's union SDK (not served by any registry), written from the plug-in's calls.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {

    void onExitConfirm();

    void onExitCancel();
}
