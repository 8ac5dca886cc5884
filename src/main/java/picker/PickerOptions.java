/*
 * Fluent option set. create returns the defaults (request code 0, count 1, frontFacing false), and
 * each setter returns the same object so calls can be chained. Being Serializable lets it be put
 * into an intent as an extra.
 */
package picker;

import java.io.Serializable;

/**
 * Options for the camera screen, handed to it in the intent.
 */
public class PickerOptions implements Serializable {
    private int requestCode = 0;
    private int count = 1;
    private boolean frontFacing = false;

    public static PickerOptions create() {
        return new PickerOptions();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public PickerOptions setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getCount() {
        return count;
    }

    public PickerOptions setCount(int count) {
        this.count = count;
        return this;
    }

    public boolean isFrontFacing() {
        return frontFacing;
    }

    public PickerOptions setFrontFacing(boolean frontFacing) {
        this.frontFacing = frontFacing;
        return this;
    }
}
