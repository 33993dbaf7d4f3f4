/*
 * Instantiates a channel SDK by reflection through its no-argument constructor. Any failure,
 * including a class that is not an IMzfUnionSdk, is rethrown with the class name.
 */
package com.soltavio.creator;

import com.soltavio.sdk.IMzfUnionSdk;

/**
 * Creates the channel SDK named by its full class name.
 */
public class MzfSimpleFactory {

    public static IMzfUnionSdk createIns(String className) {
        try {
            return (IMzfUnionSdk) Class.forName(className).newInstance();
        } catch (Exception e) {
            // A channel that cannot be created leaves the plug-in with nothing to call.
            throw new RuntimeException("mzf channel not found: " + className, e);
        }
    }
}
