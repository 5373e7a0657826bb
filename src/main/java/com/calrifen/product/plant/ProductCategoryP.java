/*
 * Models a three-level product category tree for a cascading picker: ListBean entries hold
 * SecondListBean entries, which hold ThirdListBean leaves. Each level implements IPickerViewData
 * and carries its own isSelect flag for UI state, and nothing here links a parent's flag to its
 * children's. Name getters pass the field through BaseUtils.getString, while getPickerViewText
 * returns the raw field, so the picker and the getter can show different text for the same node.
 */
package com.calrifen.product.plant;

import com.contrarywind.interfaces.IPickerViewData;
import com.obnolia.common.utils.BaseUtils;

import java.util.List;

public class ProductCategoryP {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * First level of the tree: a name, an id, and the second-level entries beneath it.
     */
    public static class ListBean implements IPickerViewData {
        private String firstCategoryName;
        private int firstCategoryId;
        private List<SecondListBean> secondList;
        /**
         * Accessed as isSelect and setSelect, so bean tools see a property named select; setting
         * it changes no other node.
         */
        private boolean isSelect;

        /**
         * Prints secondList through List.toString, which calls each SecondListBean's toString and
         * in turn each ThirdListBean's, so one call dumps the whole subtree.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "firstCategoryName='" + firstCategoryName + '\'' +
                    ", firstCategoryId=" + firstCategoryId +
                    ", secondList=" + secondList +
                    ", isSelect=" + isSelect +
                    '}';
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getFirstCategoryId() {
            return firstCategoryId;
        }

        public void setFirstCategoryId(int firstCategoryId) {
            this.firstCategoryId = firstCategoryId;
        }

        public String getFirstCategoryName() {
            return BaseUtils.getString(firstCategoryName);
        }

        public void setFirstCategoryName(String firstCategoryName) {
            this.firstCategoryName = firstCategoryName;
        }

        public List<SecondListBean> getSecondList() {
            return secondList;
        }

        public void setSecondList(List<SecondListBean> secondList) {
            this.secondList = secondList;
        }

        /**
         * Returns the raw firstCategoryName, not getFirstCategoryName, so it is null when the name
         * is unset.
         */
        @Override
        public String getPickerViewText() {
            return firstCategoryName;
        }

        /**
         * Second level: adds an isAluminum flag and holds the third-level leaves.
         */
        public static class SecondListBean implements IPickerViewData {
            private String secondCategoryName;
            private int secondCategoryId;

            /**
             * An int flag present only at this level; the default is 0 and no range is enforced.
             */
            private int isAluminum;
            private List<ThirdListBean> thirdList;
            private boolean isSelect;

            /**
             * Prints isAluminum last, after isSelect, even though it is declared before thirdList.
             */
            @Override
            public String toString() {
                return "SecondListBean{" +
                        "secondCategoryName='" + secondCategoryName + '\'' +
                        ", secondCategoryId=" + secondCategoryId +
                        ", thirdList=" + thirdList +
                        ", isSelect=" + isSelect +
                        ", isAluminum=" + isAluminum +
                        '}';
            }

            public int getIsAluminum() {
                return isAluminum;
            }

            public void setIsAluminum(int isAluminum) {
                this.isAluminum = isAluminum;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public int getSecondCategoryId() {
                return secondCategoryId;
            }

            public void setSecondCategoryId(int secondCategoryId) {
                this.secondCategoryId = secondCategoryId;
            }

            /**
             * Passes the stored name through BaseUtils.getString, the same as the name getters of
             * the other two levels.
             */
            public String getSecondCategoryName() {
                return BaseUtils.getString(secondCategoryName);
            }

            public void setSecondCategoryName(String secondCategoryName) {
                this.secondCategoryName = secondCategoryName;
            }

            public List<ThirdListBean> getThirdList() {
                return thirdList;
            }

            public void setThirdList(List<ThirdListBean> thirdList) {
                this.thirdList = thirdList;
            }

            /**
             * Returns the raw field, as the first level does, bypassing BaseUtils.getString.
             */
            @Override
            public String getPickerViewText() {
                return secondCategoryName;
            }

            /**
             * Leaf level: a name, an id and a selection flag, with no children.
             */
            public static class ThirdListBean implements IPickerViewData {
                private String thirdCategoryName;
                private int thirdCategoryId;
                private boolean isSelect;

                @Override
                public String toString() {
                    return "ThirdListBean{" +
                            "thirdCategoryName='" + thirdCategoryName + '\'' +
                            ", thirdCategoryId=" + thirdCategoryId +
                            ", isSelect=" + isSelect +
                            '}';
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public String getThirdCategoryName() {
                    return BaseUtils.getString(thirdCategoryName);
                }

                public void setThirdCategoryName(String thirdCategoryName) {
                    this.thirdCategoryName = thirdCategoryName;
                }

                public int getThirdCategoryId() {
                    return thirdCategoryId;
                }

                public void setThirdCategoryId(int thirdCategoryId) {
                    this.thirdCategoryId = thirdCategoryId;
                }

                /**
                 * Returns the raw field again, so an unset name reaches the picker as null.
                 */
                @Override
                public String getPickerViewText() {
                    return thirdCategoryName;
                }
            }
        }
    }
}
