// Stand-in for the vendored crash encoder's IdManager (outside code, missing from the repo): holds
// the installation id until reset.
package com.callevan.wire;

class IdManager {
    private String installationId;

    IdManager(String installationId) {
        this.installationId = installationId;
    }

    /** The encoded installation id, or null when there is none. */
    Utf8Encoder getInstallationId() {
        return installationId == null ? null : Utf8Encoder.encode(installationId);
    }

    void reset() {
        installationId = null;
    }
}
