/*
 * Response wrapper three levels deep: a code and a message sit beside a data object, which holds a
 * list of resource entries, and each resource entry holds its own list of file entries. Every
 * level is a public static nested class with public fields and accessors that read and write the
 * field directly, so the whole tree can be built or edited from outside without checks. Nothing
 * here inspects the code before data is read, and every list and nested object is null until
 * assigned.
 */
package com.valrivel.lib_component.bean;

import java.util.List;

public class PlayTypeResult {

    /**
     * The status code is a String, not an int, so it must be compared by content with equals; ==
     * on strings tests identity, and a numeric comparison does not apply.
     */
    public String code;
    /**
     * May be null whether or not code is set; the getter returns this same DataDTO instance, so
     * edits made through it change this response.
     */
    public DataDTO data;
    public String message;

    public String getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Holds only the resource list; as a static nested class it can be created and filled without
     * an enclosing PlayTypeResult.
     */
    public static class DataDTO {
        /**
         * Returned by reference from getList, so callers that sort or remove entries change this
         * object's data.
         */
        public List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * One resource entry made of descriptive strings, several int fields and a nested list of
         * file entries, all settable independently; no consistency between fields is enforced, so
         * for example resType and format can be set to any pair of values.
         */
        public static class ListDTO {

            public String customUpload;
            public String format;
            /**
             * The id is a String here, while size, starNum, linkType and resType are ints that
             * default to 0.
             */
            public String id;
            public int linkType;
            public String linkValue;
            /**
             * Shares the name list with DataDTO.list but holds DTO file entries, not ListDTO
             * entries; it is null until set.
             */
            public List<DTO> list;
            public String mobileExtension;
            public String pcExtension;
            public String providerName;
            public String resDescribe;
            public int resType;
            /**
             * Stored as an int, so values above 2,147,483,647 cannot be held in this field.
             */
            public int size;
            public String sourceType;
            /**
             * No range is enforced, so any int, including a negative one, is stored as given.
             */
            public int starNum;
            public String title;

            public String getCustomUpload() {
                return customUpload;
            }

            public String getFormat() {
                return format;
            }

            public String getId() {
                return id;
            }

            public int getLinkType() {
                return linkType;
            }

            public String getLinkValue() {
                return linkValue;
            }

            /**
             * Returns the stored list itself, so adding or removing file entries through it alters
             * this resource entry.
             */
            public List<DTO> getList() {
                return list;
            }

            public String getMobileExtension() {
                return mobileExtension;
            }

            public String getPcExtension() {
                return pcExtension;
            }

            public String getProviderName() {
                return providerName;
            }

            public String getResDescribe() {
                return resDescribe;
            }

            public int getResType() {
                return resType;
            }

            public int getSize() {
                return size;
            }

            public String getSourceType() {
                return sourceType;
            }

            public int getStarNum() {
                return starNum;
            }

            public String getTitle() {
                return title;
            }

            public void setCustomUpload(String customUpload) {
                this.customUpload = customUpload;
            }

            public void setFormat(String format) {
                this.format = format;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public void setLinkValue(String linkValue) {
                this.linkValue = linkValue;
            }

            public void setList(List<DTO> list) {
                this.list = list;
            }

            public void setMobileExtension(String mobileExtension) {
                this.mobileExtension = mobileExtension;
            }

            public void setPcExtension(String pcExtension) {
                this.pcExtension = pcExtension;
            }

            public void setProviderName(String providerName) {
                this.providerName = providerName;
            }

            public void setResDescribe(String resDescribe) {
                this.resDescribe = resDescribe;
            }

            public void setResType(int resType) {
                this.resType = resType;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            public void setStarNum(int starNum) {
                this.starNum = starNum;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * File-level record with 26 public fields, 16 strings and 10 ints, each with a getter
             * and a setter that pass the value through untouched.
             */
            public static class DTO {

                public String afterExtension;
                public String afterFormat;
                /**
                 * bitstream and ratio are text, not numbers, so no arithmetic or range check
                 * applies to them here.
                 */
                public String bitstream;
                /**
                 * chiefFlag and mobileChiefFlag are separate ints; nothing here keeps them in step
                 * or limits them to 0 and 1.
                 */
                public int chiefFlag;
                public int definition;
                public int duration;
                public String extension;
                /**
                 * fileId, fileName, filePath and url are independent strings; nothing here builds
                 * one from another or checks that they agree.
                 */
                public String fileId;
                public String fileName;
                public String filePath;
                public String fileSourceType;
                public String formatIconUrl;
                public int mobileChiefFlag;
                /**
                 * orderNum and pageNum are plain ints, and this class applies no ordering, so
                 * sorting files by them is left to callers.
                 */
                public int orderNum;
                public int pageNum;
                public int playUrlFlag;
                /**
                 * poster is an int, so it holds a number, not text such as an address.
                 */
                public int poster;
                public String ratio;
                /**
                 * resId is repeated on each file entry, and nothing ensures it matches the id of
                 * the enclosing resource entry.
                 */
                public String resId;
                public String showFileName;
                /**
                 * File size as an int, limited to 2,147,483,647; larger values do not fit.
                 */
                public int size;
                public int soundChannel;
                public String transstate;
                /**
                 * updateTime is kept as raw text with no parsing or format check.
                 */
                public String updateTime;
                public String url;
                public String wh;

                /**
                 * Getters in this class return fields directly, so an unset string comes back as
                 * null and an unset int as 0.
                 */
                public String getAfterExtension() {
                    return afterExtension;
                }

                public String getAfterFormat() {
                    return afterFormat;
                }

                public String getBitstream() {
                    return bitstream;
                }

                public int getChiefFlag() {
                    return chiefFlag;
                }

                public int getDefinition() {
                    return definition;
                }

                public int getDuration() {
                    return duration;
                }

                public String getExtension() {
                    return extension;
                }

                public String getFileId() {
                    return fileId;
                }

                public String getFileName() {
                    return fileName;
                }

                public String getFilePath() {
                    return filePath;
                }

                public String getFileSourceType() {
                    return fileSourceType;
                }

                public String getFormatIconUrl() {
                    return formatIconUrl;
                }

                public int getMobileChiefFlag() {
                    return mobileChiefFlag;
                }

                public int getOrderNum() {
                    return orderNum;
                }

                public int getPageNum() {
                    return pageNum;
                }

                public int getPlayUrlFlag() {
                    return playUrlFlag;
                }

                public int getPoster() {
                    return poster;
                }

                public String getRatio() {
                    return ratio;
                }

                public String getResId() {
                    return resId;
                }

                public String getShowFileName() {
                    return showFileName;
                }

                public int getSize() {
                    return size;
                }

                public int getSoundChannel() {
                    return soundChannel;
                }

                public String getTransstate() {
                    return transstate;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public String getUrl() {
                    return url;
                }

                public String getWh() {
                    return wh;
                }

                public void setAfterExtension(String afterExtension) {
                    this.afterExtension = afterExtension;
                }

                public void setAfterFormat(String afterFormat) {
                    this.afterFormat = afterFormat;
                }

                public void setBitstream(String bitstream) {
                    this.bitstream = bitstream;
                }

                public void setChiefFlag(int chiefFlag) {
                    this.chiefFlag = chiefFlag;
                }

                public void setDefinition(int definition) {
                    this.definition = definition;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public void setExtension(String extension) {
                    this.extension = extension;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public void setFilePath(String filePath) {
                    this.filePath = filePath;
                }

                public void setFileSourceType(String fileSourceType) {
                    this.fileSourceType = fileSourceType;
                }

                public void setFormatIconUrl(String formatIconUrl) {
                    this.formatIconUrl = formatIconUrl;
                }

                public void setMobileChiefFlag(int mobileChiefFlag) {
                    this.mobileChiefFlag = mobileChiefFlag;
                }

                public void setOrderNum(int orderNum) {
                    this.orderNum = orderNum;
                }

                public void setPageNum(int pageNum) {
                    this.pageNum = pageNum;
                }

                public void setPlayUrlFlag(int playUrlFlag) {
                    this.playUrlFlag = playUrlFlag;
                }

                public void setPoster(int poster) {
                    this.poster = poster;
                }

                public void setRatio(String ratio) {
                    this.ratio = ratio;
                }

                public void setResId(String resId) {
                    this.resId = resId;
                }

                public void setShowFileName(String showFileName) {
                    this.showFileName = showFileName;
                }

                public void setSize(int size) {
                    this.size = size;
                }

                public void setSoundChannel(int soundChannel) {
                    this.soundChannel = soundChannel;
                }

                public void setTransstate(String transstate) {
                    this.transstate = transstate;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setWh(String wh) {
                    this.wh = wh;
                }
            }
        }
    }


}
