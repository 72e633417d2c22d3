// Stand-in for AE2's IActionSource: who acts on a storage.
package appeng.api.networking.security;

/**
 * This interface is empty here, unlike AE2's, which names the acting player and machine.
 */
public interface IActionSource {}
