/*
 * Holds a ResponseData as a Wrapper in a public, reassignable field, adding no behavior.
 */
package app.account.wrapper;

import core.common.sdk.Wrapper;

import request.ResponseData;

public class SettingsWrapper implements Wrapper {

    public ResponseData settings;

    public SettingsWrapper(ResponseData settings) {
        this.settings = settings;
    }

}
