// Stand-in for vivo's union SDK (not served by any registry), written from the plug-in's calls.
package com.vivo.unionsdk.open;

public class VivoRoleInfo {

    private final String text;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serviceAreaId, String serviceAreaName) {
        text = "role " + roleId + " " + roleName + " level " + roleLevel + " on server " + serviceAreaId + " " + serviceAreaName;
    }

    @Override
    public String toString() {
        return text;
    }
}
