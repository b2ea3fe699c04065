// Stand-in for the Tencent COS Android SDK's TransferConfig, written for this project.
package com.tencent.cos.xml.transfer;

/** Carries no settings: every upload is a single PUT. */
public class TransferConfig {

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
