package assist;

/**
 * The web bridge's holder for an assist helper (UxinJsCore.auxHelper); no bridge call uses one
 * yet, so it carries nothing.
 */
public class AuxHelper {
}
