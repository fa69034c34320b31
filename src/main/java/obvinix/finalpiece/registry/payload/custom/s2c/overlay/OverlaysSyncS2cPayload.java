package obvinix.finalpiece.registry.payload.custom.s2c.overlay;

/**
 * Holds no fields and implements no payload interface, so it cannot be sent yet.
 */
public class OverlaysSyncS2cPayload {
}
