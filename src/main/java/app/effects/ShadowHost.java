/*
 * Takes a shadow to paint; ShadowLayer.create attaches only to hosts.
 */
package app.effects;

public interface ShadowHost
{
    void attachShadow(Shadowable shadow);
}
