package obvinix.finalpiece.core.camerashake;

/**
 * How hard the camera shakes and for how many ticks.
 */
public record CameraShakeInfo(double power, int ticks) {
}
