// Stand-in for the app's two cloud functions on LeanCloud's backend, computed from their input on
// every call: getFeelingFaceGroupList aligns the uploaded photo with the cover template of each
// template group through FaceReformUtil; getFeelingFaceListByGroup pages a group's templates.
// The face finder is a plain stand-in too: it puts the eyes and mouth corners at fixed fractions
// of the photo's size.
package com.avos.avoscloud;

import android.graphics.BitmapFactory;

import com.teldarex.makeface.face.FaceFromJ;
import com.teldarex.makeface.face.FaceReformUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CloudFunctions {

    static Object call(String name, Map<String, ?> params) throws AVException {
        int pageNo = ((Number) params.get("pageNo")).intValue();
        int pageSize = ((Number) params.get("pageSize")).intValue();
        try {
            switch (name) {
                case "getFeelingFaceGroupList":
                    return groupList((String) params.get("fileId"), pageNo, pageSize);
                case "getFeelingFaceListByGroup":
                    return listByGroup((String) params.get("groupId"), pageNo, pageSize);
                default:
                    throw new AVException(AVException.SCRIPT_ERROR, "No cloud function " + name);
            }
        } catch (JSONException e) {
            throw new AVException(AVException.SCRIPT_ERROR, e.getMessage());
        }
    }

    private static Map<String, Object> groupList(String fileId, int pageNo, int pageSize) throws AVException, JSONException {
        File photo = new File(Backend.uploads(), String.valueOf(fileId));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), bounds);
        if (!photo.isFile() || bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new AVException(AVException.SCRIPT_ERROR, "No face found in file " + fileId);
        }
        FaceFromJ.FaceImg landmarks = findFace(bounds.outWidth, bounds.outHeight);
        FaceReformUtil reformUtil = new FaceReformUtil();
        List<JSONObject> templates = Backend.records("FeelingFace");
        List<Object> stickers = new ArrayList<>();
        for (JSONObject group : page(Backend.records("FeelingFaceGroup"), pageNo, pageSize)) {
            JSONObject cover = null;
            for (JSONObject template : templates) {
                if (cover == null && !template.optBoolean("blank") && template.optString("group").equals(group.optString("objectId"))) {
                    cover = template;
                }
            }
            if (cover == null) {
                continue;
            }
            boolean flip = group.optBoolean("needFlipHorizontal");
            FaceFromJ.FaceImg face = flip ? reformUtil.FlipHorizontal(landmarks) : landmarks;
            JSONObject structure = cover.getJSONObject("faceStructure");
            FaceFromJ.ReformImg reform = reformUtil.FEFaceCMain(
                    new FaceFromJ.Img(copy(face.eyeLeft), copy(face.eyeRight), copy(face.mouthLeft)),
                    new FaceFromJ.Img(point(structure, "leftEye"), point(structure, "rightEye"), point(structure, "mouthLeft")));
            stickers.add(map("face", map("resize", reform.resize, "angle", reform.angle,
                            "leftEye", map("x", face.eyeLeft.x * reform.resize, "y", face.eyeLeft.y * reform.resize),
                            "needFlipHorizontal", flip),
                    "template", template(cover)));
        }
        return map("faceUrl", Backend.url(photo), "stickers", stickers);
    }

    private static Map<String, Object> listByGroup(String groupId, int pageNo, int pageSize) throws AVException {
        Object blankFace = null;
        List<JSONObject> faces = new ArrayList<>();
        for (JSONObject template : Backend.records("FeelingFace")) {
            if (template.optString("group").equals(groupId)) {
                if (template.optBoolean("blank")) {
                    blankFace = template(template);
                } else {
                    faces.add(template);
                }
            }
        }
        List<Object> faceList = new ArrayList<>();
        for (JSONObject template : page(faces, pageNo, pageSize)) {
            faceList.add(template(template));
        }
        return map("faceList", faceList, "blankFace", blankFace);
    }

    /** The face finder stand-in: landmarks at fixed fractions of a width x height photo. */
    private static FaceFromJ.FaceImg findFace(int width, int height) {
        return new FaceFromJ.FaceImg(new FaceFromJ.ImgPoint(0.36 * width, 0.40 * height),
                new FaceFromJ.ImgPoint(0.64 * width, 0.38 * height),
                new FaceFromJ.ImgPoint(0.40 * width, 0.68 * height),
                new FaceFromJ.ImgPoint(0.60 * width, 0.69 * height), width);
    }

    private static Map<String, Object> template(JSONObject record) {
        Map<String, Object> template = Backend.toMap(record);
        template.put("photoUrl", Backend.url(new File(Backend.dataFolder(), record.optString("photo"))));
        template.put("feelingFaceGroup", map("objectId", record.optString("group")));
        return template;
    }

    private static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.min(all.size(), pageNo * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static FaceFromJ.ImgPoint point(JSONObject structure, String name) throws JSONException {
        JSONObject point = structure.getJSONObject(name);
        return new FaceFromJ.ImgPoint(point.getDouble("x"), point.getDouble("y"));
    }

    private static FaceFromJ.ImgPoint copy(FaceFromJ.ImgPoint point) {
        return new FaceFromJ.ImgPoint(point.x, point.y);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
