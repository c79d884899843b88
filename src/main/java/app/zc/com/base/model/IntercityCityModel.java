/*
 * Holds a number string plus a list of city entries, each with its own list of place entries, and
 * moves this three-level tree across Android Parcels. Each level writes its fields in
 * writeToParcel and reads them back in a protected Parcel constructor in exactly the same order,
 * and each CREATOR calls that constructor. The outer class rebuilds its list through
 * CityAndHotSpaceVOBean.CREATOR, which in turn rebuilds each city's places through
 * HotPlaceBean.CREATOR, so one unparcel call restores the whole tree.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IntercityCityModel implements Parcelable {

    private String number;
    private List<CityAndHotSpaceVOBean> cityAndHotSpaceVO;

    /**
     * Reads in the order writeToParcel writes, the string first and then the typed list; swapping
     * them would misread the data.
     */
    protected IntercityCityModel(Parcel in) {
        number = in.readString();
        // The element creator must match the element type written by writeTypedList; a list
        // written as null comes back as null rather than empty.
        cityAndHotSpaceVO = in.createTypedArrayList(IntercityCityModel.CityAndHotSpaceVOBean.CREATOR);
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Returns the stored list itself, so a caller's changes show in this model and in anything it
     * later writes to a Parcel.
     */
    public List<CityAndHotSpaceVOBean> getCityAndHotSpaceVO() {
        return cityAndHotSpaceVO;
    }

    public void setCityAndHotSpaceVO(List<CityAndHotSpaceVOBean> cityAndHotSpaceVO) {
        this.cityAndHotSpaceVO = cityAndHotSpaceVO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        // writeTypedList writes the list size and then each element through that element's
        // writeToParcel, so every city also carries its full place list.
        dest.writeTypedList(cityAndHotSpaceVO);
    }

    /**
     * newArray only allocates an array of the requested length; its slots stay null until filled.
     */
    public static final Parcelable.Creator<IntercityCityModel> CREATOR = new Parcelable.Creator<IntercityCityModel>() {
        @Override
        public IntercityCityModel createFromParcel(Parcel source) {
            return new IntercityCityModel(source);
        }

        @Override
        public IntercityCityModel[] newArray(int size) {
            return new IntercityCityModel[size];
        }
    };

    /**
     * One city entry with an int id, two strings and its place list, parceled as an element of the
     * outer list.
     */
    public static class CityAndHotSpaceVOBean implements Parcelable {

        private int area_id;
        private String name;
        private String regionFirstNameEn;
        private List<HotPlaceBean> hot_place;

        /**
         * Order here is int, string, string, list, mirroring writeToParcel; area_id is primitive,
         * so it is read with readInt and is never null.
         */
        protected CityAndHotSpaceVOBean(Parcel in) {
            area_id = in.readInt();
            name = in.readString();
            regionFirstNameEn = in.readString();
            hot_place = in.createTypedArrayList(HotPlaceBean.CREATOR);
        }

        public int getArea_id() {
            return area_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRegionFirstNameEn() {
            return regionFirstNameEn;
        }

        public void setRegionFirstNameEn(String regionFirstNameEn) {
            this.regionFirstNameEn = regionFirstNameEn;
        }

        public List<HotPlaceBean> getHot_place() {
            return hot_place;
        }

        public void setHot_place(List<HotPlaceBean> hot_place) {
            this.hot_place = hot_place;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel carries no field names, so this order must stay exactly as the
            // constructor reads it.
            dest.writeInt(area_id);
            dest.writeString(name);
            dest.writeString(regionFirstNameEn);
            dest.writeTypedList(hot_place);
        }

        public static final Parcelable.Creator<CityAndHotSpaceVOBean> CREATOR = new Parcelable.Creator<CityAndHotSpaceVOBean>() {
            @Override
            public CityAndHotSpaceVOBean createFromParcel(Parcel source) {
                return new CityAndHotSpaceVOBean(source);
            }

            @Override
            public CityAndHotSpaceVOBean[] newArray(int size) {
                return new CityAndHotSpaceVOBean[size];
            }
        };

        public static class HotPlaceBean implements Parcelable{

            private String gd_local;
            private int hotAreaId;
            private String place_address;
            private String place_code;
            private String place_name;
            /**
             * price is kept as a String, so it passes through the Parcel with no numeric
             * conversion.
             */
            private String price;
            private String range;
            private int town_code;

            /**
             * The two ints sit at the second and last positions among the strings: a place with
             * hotAreaId 7 and town_code 12 reads as string, 7, five strings, 12. Moving either
             * readInt out of step with writeToParcel would shift every later field.
             */
            protected HotPlaceBean(Parcel in) {
                gd_local = in.readString();
                hotAreaId = in.readInt();
                place_address = in.readString();
                place_code = in.readString();
                place_name = in.readString();
                price = in.readString();
                range = in.readString();
                town_code = in.readInt();
            }

            public String getGd_local() {
                return gd_local;
            }

            public void setGd_local(String gd_local) {
                this.gd_local = gd_local;
            }

            public int getHotAreaId() {
                return hotAreaId;
            }

            public void setHotAreaId(int hotAreaId) {
                this.hotAreaId = hotAreaId;
            }

            public String getPlace_address() {
                return place_address;
            }

            public void setPlace_address(String place_address) {
                this.place_address = place_address;
            }

            public String getPlace_code() {
                return place_code;
            }

            public void setPlace_code(String place_code) {
                this.place_code = place_code;
            }

            public String getPlace_name() {
                return place_name;
            }

            public void setPlace_name(String place_name) {
                this.place_name = place_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRange() {
                return range;
            }

            public void setRange(String range) {
                this.range = range;
            }

            public int getTown_code() {
                return town_code;
            }

            public void setTown_code(int town_code) {
                this.town_code = town_code;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(gd_local);
                dest.writeInt(hotAreaId);
                dest.writeString(place_address);
                dest.writeString(place_code);
                dest.writeString(place_name);
                dest.writeString(price);
                dest.writeString(range);
                dest.writeInt(town_code);
            }

            /**
             * Called by createTypedArrayList in CityAndHotSpaceVOBean's Parcel constructor once
             * for each written element.
             */
            public static final Parcelable.Creator<HotPlaceBean> CREATOR = new Parcelable.Creator<HotPlaceBean>() {
                @Override
                public HotPlaceBean createFromParcel(Parcel source) {
                    return new HotPlaceBean(source);
                }

                @Override
                public HotPlaceBean[] newArray(int size) {
                    return new HotPlaceBean[size];
                }
            };
        }
    }
}
