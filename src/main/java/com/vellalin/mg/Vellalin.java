package com.vellalin.mg;

/**
 * Adds nothing; all behaviour comes from VellalinUc.
 */
public class Vellalin extends VellalinUc {

    public Vellalin(String appId, String appKey) {
        super(appId, appKey);
    }
}
