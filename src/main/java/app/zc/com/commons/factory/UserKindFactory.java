/*
 * Singleton that builds User objects, with only kind 1 mapped, to a new HitchUser.
 */
package app.zc.com.commons.factory;

import app.zc.com.commons.entity.HitchUser;
import app.zc.com.commons.inter.User;

public class UserKindFactory {

    private static UserKindFactory userKindFactory ;


    public static UserKindFactory getInstance(){
        if ( userKindFactory == null){
            synchronized ( OrderFactory.class){
                if (userKindFactory == null){
                    userKindFactory = new UserKindFactory();
                }
            }
        }
        return userKindFactory;
    }


    /**
     * identity is never read. Kinds 2, 3 and 4, and any other value, return null, so a caller of
     * this method must handle null.
     */
    private User getUser(int kind, int identity){
        switch (kind){
            case 1:
                return new HitchUser();
            case 2:
                return null;
            case 3:
                return null;
            case 4:
                return null;
            default:
                return null;
        }

    }

    /**
     * This passes kind 1, so the result is never null.
     */
    public User getHitchUser(){
        return getUser(1, 2007);
    }

}
