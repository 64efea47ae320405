// Stand-in for vivo's union SDK (not served by any registry), written from the plug-in's calls.
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {

    void process(List<OrderResultInfo> orderResultInfos);
}
