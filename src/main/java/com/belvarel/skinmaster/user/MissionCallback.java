/*
 * Declares two click handlers, one for each mission, for an implementer to supply.
 */
package com.belvarel.skinmaster.user;

public interface MissionCallback
{
    void mission_one_click();
    void mission_two_click();
}
