/*
 * Starts each feature module by reflection. For every name in Applications it loads the class,
 * builds an instance with the no-argument constructor, casts it to BaseAbstractApplication and
 * hands it the host Application. initApplication calls initModelApplication, and
 * initApplicationData calls initModelApplicationData, both walking the same list in the same
 * order. A module whose class is absent or cannot be built is logged and skipped, so the remaining
 * modules still start.
 */
package app.zc.com.commons.contracts;

import android.app.Application;
import android.util.Log;

import app.zc.com.base.BaseAbstractApplication;

public class ApplicationContract {

	private static final String TakeTaxi = "app.zc.com.take_taxi.TakeTaxi";
	private static final String Personal = "app.zc.com.personal.PersonalCenter";
	private static final String Hitch = "app.zc.com.hitch.Hitch";
	private static final String Fast = "app.zc.com.fast.Fast";
	private static final String Intercity = "app.zc.com.intercity.Intercity";
	private static final String Shop = "app.zc.com.shop.Shop";
	private static final String Wallet = "app.zc.com.wallet.Wallet";
	private static final String Set = "app.zc.com.set.Set";


	private static final String Services = "app.zc.com.services.Services";
	private static final String IvmIM = "com.solbetro.develop.library.im.IvmIM";
	private static final String UDesk="cn.udesk.UDesk";
	private static final String NewHome="com.hl.newhome.fragment.NewHome";
	private static final String NewFind="com.hl.newhome.fragment.NewFind";
	private static final String NewOrder="com.hl.newhome.fragment.NewOrder";
	private static final String NewMine="com.hl.newhome.fragment.NewMine";

	/**
	 * Array order is the start order, and only a fully qualified class name listed here is reached
	 * by either method.
	 */
	private static final String[] Applications = { TakeTaxi, Personal, Hitch, Fast, Intercity, Shop, Wallet, Set, Services, IvmIM, UDesk ,NewHome,NewFind,NewOrder,NewMine};

	public static void initApplication(Application application) {

		for (String aApplication : Applications) {
			try {
				Class<?> c = Class.forName(aApplication);
				c.newInstance();
				((BaseAbstractApplication) c.newInstance()).initModelApplication(application);
			} catch (ClassNotFoundException e) {
				// Tag "1" marks a class not found at runtime, and the loop moves on to the next
				// name.
				Log.d(ApplicationContract.class.getSimpleName(), "1");
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				// Tag "2" marks a class or constructor that is not accessible.
				Log.d(ApplicationContract.class.getSimpleName(), "2");
				e.printStackTrace();
			} catch (InstantiationException e) {
				// Tag "3" marks a class that cannot be instantiated, such as an abstract class or
				// one with no no-argument constructor.
				Log.d(ApplicationContract.class.getSimpleName(), "3");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same walk as initApplication, with the same log tags, but it calls initModelApplicationData.
	 */
	public static void initApplicationData(Application application){
		for (String aApplication : Applications) {
			try {
				Class<?> c = Class.forName(aApplication);
				c.newInstance();
				((BaseAbstractApplication) c.newInstance()).initModelApplicationData(application);
			} catch (ClassNotFoundException e) {
				Log.d(ApplicationContract.class.getSimpleName(), "1");
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				Log.d(ApplicationContract.class.getSimpleName(), "2");
				e.printStackTrace();
			} catch (InstantiationException e) {
				Log.d(ApplicationContract.class.getSimpleName(), "3");
				e.printStackTrace();
			}
		}
	}
}
