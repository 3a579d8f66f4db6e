/*
 * Empty interface; CompletedFunction stores one as its callback type.
 */
package vio.syworld;

public interface syinterface {
}
