package com.draremex.yijian.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The catalogue: categories and their subjects, direction trees, ads and banners, the region
 * list, the app's latest version, record-id prefixes and the server time.
 */
public final class CatalogueArea {

    private CatalogueArea() {
    }

    public static void register(StandInServer server) {
        // a fresh record-id prefix; the envelope's currServerDate is what the splash syncs to
        server.route("getRidPrefix", call -> Answer.ok(call.state.allocateRidPrefix()));
        server.route("getServerTime", call -> Answer.ok(call.state.now()));
        server.route("getSubjectListByCategoryId", call -> {
            JsonObject category = call.state.category(call.num("categoryId", -1));
            if (category == null) {
                return Answer.fail("该分类不存在");
            }
            return Answer.ok(sortedSubjects(category));
        });
        server.route("getDirectionsByCategoryId", call -> {
            JsonObject category = call.state.category(call.num("categoryId", -1));
            if (category == null) {
                return Answer.fail("该分类不存在");
            }
            return Answer.ok(directionTree(call.state, category));
        });
        // old UI (bean.GetCategoryIdResponse): the subjects of the category itemId
        server.route("getCategoryList", call -> {
            JsonObject category = call.state.category(call.num("itemId", -1));
            if (category == null) {
                return Answer.fail("该分类不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject subject : sortedSubjects(category)) {
                JsonObject entity = new JsonObject();
                entity.add("subjectId", subject.get("subjectId"));
                entity.add("subjectName", subject.get("subjectName"));
                entity.add("subjectShortName", subject.get("subjectShortName"));
                entity.add("sequence", subject.get("sequence"));
                entity.addProperty("check", false);
                out.add(entity);
            }
            return Answer.ok(out);
        });
        // ads (other.bean.Advo) of a category at the asked positions ("4,6"), for the chosen
        // direction (null: none chosen, no ad is left out for it)
        server.route("getAdvList", call -> {
            long categoryId = call.num("categoryId", 0);
            String positions = call.str("position");
            String directionId = call.str("directionId");
            JsonArray out = new JsonArray();
            for (JsonElement element : call.state.data.getAsJsonArray("ads")) {
                JsonObject ad = element.getAsJsonObject();
                if (categoryId != 0 && ad.get("categoryId").getAsLong() != categoryId) {
                    continue;
                }
                if (positions != null && !positions.isEmpty()
                        && !listContains(positions, ad.get("position").getAsString())) {
                    continue;
                }
                JsonArray directionIds = ad.getAsJsonArray("directionIds");
                if (directionId != null && !directionId.isEmpty() && directionIds.size() > 0
                        && !directionIds.contains(new JsonPrimitive(Long.parseLong(directionId)))) {
                    continue;
                }
                JsonObject advo = ad.deepCopy();
                advo.remove("directionIds");
                // the app parses param itself (GsonUtils into AdvParam)
                advo.addProperty("param", advo.remove("param").toString());
                out.add(advo);
            }
            return Answer.ok(sortBySequence(out));
        });
        // old home banners (bean.BannerList) of a category
        server.route("getBannerList", call -> {
            long categoryId = call.num("categoryId", 0);
            JsonArray out = new JsonArray();
            for (JsonElement element : call.state.data.getAsJsonArray("banners")) {
                if (categoryId == 0 || element.getAsJsonObject().get("categoryId").getAsLong() == categoryId) {
                    out.add(element);
                }
            }
            return Answer.ok(sortBySequence(out));
        });
        // provinces with their cities: {"regionList":[[provinceId,"name",[{id,parentId,areaName,areaType}]],...]},
        // the form of bean.CityDetailInfo.cityJson
        Handler regions = call -> {
            JsonObject out = new JsonObject();
            out.add("regionList", call.state.data.getAsJsonArray("regions"));
            return Answer.ok(out);
        };
        server.route("getSigAdds", regions);
        server.route("getExamAreas", regions);
        server.route("getAddressList", regions);
        // the latest app version (bean.UpdateVersionResponse); url is the APK this server serves
        server.route("getUpdateVersion", call -> {
            JsonObject version = call.state.data.getAsJsonObject("appVersion").deepCopy();
            version.addProperty("url", call.base + "files/" + version.remove("file").getAsString());
            return Answer.ok(version);
        });
    }

    private static boolean listContains(String commaList, String value) {
        for (String item : commaList.split(",")) {
            if (item.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray sortBySequence(JsonArray items) {
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort(Comparator.comparingInt(e -> e.getAsJsonObject().get("sequence").getAsInt()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** The category's subjects (select.bean SubjectListBean shape) in their sequence order. */
    static List<JsonObject> sortedSubjects(JsonObject category) {
        List<JsonObject> subjects = new ArrayList<>();
        for (JsonElement subject : category.getAsJsonArray("subjects")) {
            subjects.add(subject.getAsJsonObject());
        }
        subjects.sort(Comparator.comparingInt(s -> s.get("sequence").getAsInt()));
        return subjects;
    }

    /** select.bean GetDirectionsResponse.DataBean per direction of the category. */
    static JsonArray directionTree(State state, JsonObject category) {
        JsonArray out = new JsonArray();
        if (!category.has("directions")) {
            return out;
        }
        for (JsonElement element : category.getAsJsonArray("directions")) {
            JsonObject direction = element.getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.add("categoryId", category.get("categoryId"));
            bean.add("directionId", direction.get("directionId"));
            bean.add("directionName", direction.get("directionName"));
            JsonArray subjectList = new JsonArray();
            for (JsonObject subject : sortedSubjects(category)) {
                for (JsonElement id : direction.getAsJsonArray("subjectIds")) {
                    if (id.getAsLong() == subject.get("subjectId").getAsLong()) {
                        subjectList.add(subject);
                    }
                }
            }
            bean.add("subjectList", subjectList);
            out.add(bean);
        }
        return out;
    }
}
