/*
 * Builds a Gson with GsonTools adapters for Integer, Double, Long and Float, registered for both
 * the boxed and primitive forms; per the existing comments each defaults to 0.
 */
package app.zc.com.base.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class MultiTypeGSon {

    public static Gson newGSon() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        //Integer型默认值:0
        gsonBuilder.registerTypeAdapter(Integer.class, new GsonTools.IntegerDefault0Adapter());
        // Gson picks adapters by exact type, so int fields would not use the Integer adapter
        // without this second registration.
        gsonBuilder.registerTypeAdapter(int.class, new GsonTools.IntegerDefault0Adapter());
        //Double型默认值:0
        gsonBuilder.registerTypeAdapter(Double.class, new GsonTools.DoubleDefault0Adapter());
        gsonBuilder.registerTypeAdapter(double.class, new GsonTools.DoubleDefault0Adapter());
        //Long型默认值:0
        gsonBuilder.registerTypeAdapter(Long.class, new GsonTools.LongDefault0Adapter());
        gsonBuilder.registerTypeAdapter(long.class, new GsonTools.LongDefault0Adapter());
        //Float型默认值:0
        gsonBuilder.registerTypeAdapter(Float.class, new GsonTools.FloatDefault0Adapter());
        gsonBuilder.registerTypeAdapter(float.class, new GsonTools.FloatDefault0Adapter());
        return gsonBuilder.create();
    }

}
