/*
 * Maps a driver type code to a kind: 2007 gives 0, and any other code gives 4.
 */
package app.zc.com.commons.entity;

import app.zc.com.commons.inter.User;

public class HitchUser implements User {
    @Override
    public int getKind(int driverType) {
        if (driverType == 2007) {
            return 0;
        }
        return 4;
    }

}
