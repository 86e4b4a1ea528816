/* Stand-in for Tencent's interactive whiteboard SDK (com.tencent.teduboard, TEduBoardController):
 * the shared board the teacher draws on, pages through and loads documents into. The real board
 * renders in a web view and transcodes documents in Tencent's cloud; this one keeps the files, their
 * boards and each board's elements in memory and "transcodes" a local file by counting its pages.
 * The render view is a plain View; while drawing is enabled, each touch stroke on it (down ... up)
 * adds a stroke element to the current board.
 *
 * Callbacks go to every added TEduBoardCallback as tasks posted on the main Looper: init posts
 * onTEBInit then onTEBHistroyDataSyncCompleted; applyFileTranscode posts each progress report as a
 * separate task; addTranscodeFile posts onTEBAddTranscodeFile. The getter under "For tests"
 * (getImageElements) is not part of the real SDK. */
package com.tencent.teduboard;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TEduBoardController {

    private static final String DEFAULT_FILE = "#DEFAULT";
    /** A page object in a PDF: "/Type /Page" but not "/Type /Pages". */
    private static final Pattern PDF_PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TEduBoardCallback> callbacks = new ArrayList<>();
    private final View renderView;

    /** Files by id, in the order they were added; "#DEFAULT" is always first. */
    private final Map<String, BoardFile> files = new LinkedHashMap<>();
    /** Elements by board id, oldest first. An element is an image path, or null for a stroke. */
    private final Map<String, List<String>> elements = new HashMap<>();
    private String currentFileId = DEFAULT_FILE;
    private int nextId = 1;

    private boolean drawEnable = true;
    private boolean stroking;
    private int boardScale = 100;

    public TEduBoardController(Context context) {
        BoardFile defaultFile = new BoardFile(DEFAULT_FILE, DEFAULT_FILE);
        defaultFile.boards.add(DEFAULT_FILE);
        files.put(DEFAULT_FILE, defaultFile);
        elements.put(DEFAULT_FILE, new ArrayList<String>());
        renderView = new View(context);
        renderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onBoardTouch(event);
            }
        });
    }

    // ---- Setup ----

    public void addCallback(TEduBoardCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Joins the board of roomId. Posts onTEBInit, then onTEBHistroyDataSyncCompleted, to every
     * added callback.
     */
    public void init(TEduBoardAuthParam authParam, int roomId, TEduBoardInitParam initParam) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (TEduBoardCallback callback : new ArrayList<>(callbacks)) {
                    callback.onTEBInit();
                }
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (TEduBoardCallback callback : new ArrayList<>(callbacks)) {
                    callback.onTEBHistroyDataSyncCompleted();
                }
            }
        });
    }

    /**
     * Leaves the board; callbacks are dropped, so reports still queued reach no one.
     */
    public void uninit() {
        callbacks.clear();
    }

    public View getBoardRenderView() {
        return renderView;
    }

    /**
     * Nothing is rendered here, so the ratio is not kept.
     */
    public void setBoardRatio(String ratio) {
    }

    /**
     * Nothing is rendered here, so the color is not kept.
     */
    public void setGlobalBackgroundColor(TEduBoardColor color) {
    }

    public void setDrawEnable(boolean enable) {
        this.drawEnable = enable;
        if (!enable) {
            stroking = false;
        }
    }

    public boolean isDrawEnable() {
        return drawEnable;
    }

    /**
     * Zoom in percent; 100 is the normal size, and the board zooms out no further than that, so a
     * smaller scale is kept at 100.
     */
    public void setBoardScale(int scale) {
        this.boardScale = Math.max(100, scale);
    }

    public int getBoardScale() {
        return boardScale;
    }

    // ---- Elements on the current board ----

    private boolean onBoardTouch(MotionEvent event) {
        if (!drawEnable) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stroking = true;
        } else if (action == MotionEvent.ACTION_UP && stroking) {
            stroking = false;
            currentElements().add(null);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            stroking = false;
        }
        return true;
    }

    /**
     * Puts an image (a local path or url) on the current board.
     */
    public void addImageElement(String url) {
        currentElements().add(url);
    }

    /**
     * Takes back the last stroke or image on the current board, if there is one.
     */
    public void undo() {
        List<String> list = currentElements();
        if (!list.isEmpty()) {
            list.remove(list.size() - 1);
        }
    }

    /**
     * Removes every stroke and image from the current board.
     */
    public void clear(boolean clearBackground) {
        currentElements().clear();
    }

    // ---- Files and boards ----

    public String getCurrentFile() {
        return currentFileId;
    }

    /**
     * Id of the board shown.
     */
    public String getCurrentBoard() {
        BoardFile file = files.get(currentFileId);
        return file.boards.get(file.current);
    }

    /**
     * Ids of the current file's boards, in page order.
     */
    public List<String> getBoardList() {
        return new ArrayList<>(files.get(currentFileId).boards);
    }

    /**
     * Adds a board right after the current one in the current file and shows it. The url (a
     * background image) is not used here.
     */
    public String addBoard(String url) {
        BoardFile file = files.get(currentFileId);
        String boardId = newBoard();
        file.boards.add(file.current + 1, boardId);
        file.current++;
        return boardId;
    }

    public void nextStep() {
        BoardFile file = files.get(currentFileId);
        if (file.current < file.boards.size() - 1) {
            file.current++;
        }
    }

    public void prevStep() {
        BoardFile file = files.get(currentFileId);
        if (file.current > 0) {
            file.current--;
        }
    }

    /**
     * The file's info, or null if there is no such file.
     */
    public TEduBoardFileInfo getFileInfo(String fileId) {
        BoardFile file = files.get(fileId);
        if (file == null) {
            return null;
        }
        TEduBoardFileInfo info = new TEduBoardFileInfo();
        info.fileId = file.fileId;
        info.title = file.title;
        info.pageIndex = file.current;
        info.pageCount = file.boards.size();
        return info;
    }

    /**
     * Deletes a file and its boards; "#DEFAULT" cannot be deleted. If it was shown, "#DEFAULT" is
     * shown again.
     */
    public void deleteFile(String fileId) {
        if (fileId == null || DEFAULT_FILE.equals(fileId)) {
            return;
        }
        BoardFile file = files.remove(fileId);
        if (file == null) {
            return;
        }
        for (String boardId : file.boards) {
            elements.remove(boardId);
        }
        if (fileId.equals(currentFileId)) {
            currentFileId = DEFAULT_FILE;
        }
    }

    /**
     * "Transcodes" a local document: posts to every callback, as separate main-Looper tasks,
     * onTEBFileTranscodeProgress with status 2 (uploaded, progress 100), 4 (queued), 5
     * (transcoding) and 6 (done, with title, resultUrl and pages). A PDF has one page per
     * "/Type /Page" object; any other file has one. A file that cannot be read gets one report with
     * errorCode "-1" instead.
     */
    public void applyFileTranscode(final String path, TEduBoardTranscodeConfig config) {
        File file = path == null ? null : new File(path);
        int pages;
        try {
            if (file == null || !file.isFile()) {
                throw new IOException("file not found: " + path);
            }
            pages = file.getName().toLowerCase().endsWith(".pdf") ? countPdfPages(file) : 1;
        } catch (IOException e) {
            TEduBoardTranscodeFileResult failed = new TEduBoardTranscodeFileResult();
            failed.status = 1;
            postTranscodeProgress(path, "-1", e.getMessage(), failed);
            return;
        }
        postTranscodeProgress(path, "", "", progressResult(2, 100));
        postTranscodeProgress(path, "", "", progressResult(4, 0));
        postTranscodeProgress(path, "", "", progressResult(5, 50));
        TEduBoardTranscodeFileResult done = progressResult(6, 100);
        done.title = file.getName();
        done.resultUrl = Uri.fromFile(file).toString();
        done.pages = pages;
        postTranscodeProgress(path, "", "", done);
    }

    /**
     * Adds a transcoded document as a new file with one board per page, shows it if needSwitch,
     * and posts onTEBAddTranscodeFile(fileId). Returns the new file's id.
     */
    public String addTranscodeFile(TEduBoardTranscodeFileResult result, boolean needSwitch) {
        final String fileId = "TEduBoardFile_" + (nextId++);
        BoardFile file = new BoardFile(fileId, result.title);
        int pages = Math.max(1, result.pages);
        for (int i = 0; i < pages; i++) {
            file.boards.add(newBoard());
        }
        files.put(fileId, file);
        if (needSwitch) {
            currentFileId = fileId;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (TEduBoardCallback callback : new ArrayList<>(callbacks)) {
                    callback.onTEBAddTranscodeFile(fileId);
                }
            }
        });
        return fileId;
    }

    // ---- For tests ----

    /**
     * Paths of the images on the current board, oldest first.
     */
    public List<String> getImageElements() {
        List<String> images = new ArrayList<>();
        for (String element : currentElements()) {
            if (element != null) {
                images.add(element);
            }
        }
        return images;
    }

    // ---- Internals ----

    private String newBoard() {
        String boardId = "#BOARD_" + (nextId++);
        elements.put(boardId, new ArrayList<String>());
        return boardId;
    }

    private List<String> currentElements() {
        return elements.get(getCurrentBoard());
    }

    private static TEduBoardTranscodeFileResult progressResult(int status, int progress) {
        TEduBoardTranscodeFileResult result = new TEduBoardTranscodeFileResult();
        result.status = status;
        result.progress = progress;
        return result;
    }

    private void postTranscodeProgress(final String path, final String errorCode, final String errorMsg,
                                       final TEduBoardTranscodeFileResult result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (TEduBoardCallback callback : new ArrayList<>(callbacks)) {
                    callback.onTEBFileTranscodeProgress(path, errorCode, errorMsg, result);
                }
            }
        });
    }

    private static int countPdfPages(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        Matcher matcher = PDF_PAGE.matcher(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
        int pages = 0;
        while (matcher.find()) {
            pages++;
        }
        return Math.max(1, pages);
    }

    private static class BoardFile {
        final String fileId;
        final String title;
        final List<String> boards = new ArrayList<>();
        int current;

        BoardFile(String fileId, String title) {
            this.fileId = fileId;
            this.title = title;
        }
    }

    // ---- Parameter and result classes ----

    public static class TEduBoardAuthParam {
        public int sdkAppId;
        public String userId;
        public String userSig;

        public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
        }
    }

    public static class TEduBoardInitParam {
        public int brushThin;
        public int contentFitMode;

        public TEduBoardInitParam() {
        }
    }

    public static class TEduBoardColor {
        public int red;
        public int green;
        public int blue;
        public int alpha;

        public TEduBoardColor(int red, int green, int blue, int alpha) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }
    }

    public static class TEduBoardTranscodeConfig {
        public String minResolution;
        public boolean isStaticPPT;
        public String thumbnailResolution;

        public TEduBoardTranscodeConfig() {
        }
    }

    /**
     * A transcode report. status: 1 error, 2 uploading, 4 queued, 5 transcoding, 6 done.
     */
    public static class TEduBoardTranscodeFileResult {
        public int status;
        public int progress;
        public String title;
        public String resultUrl;
        public int pages;

        public TEduBoardTranscodeFileResult() {
        }
    }

    public static class TEduBoardFileInfo {
        public String fileId;
        public String title;
        public int pageIndex;
        public int pageCount;

        public TEduBoardFileInfo() {
        }
    }

    // ---- Callback ----

    public interface TEduBoardCallback {
        void onTEBError(int code, String msg);

        void onTEBWarning(int code, String msg);

        void onTEBInit();

        void onTEBHistroyDataSyncCompleted();

        void onTEBSyncData(String data);

        void onTEBUndoStatusChanged(boolean canUndo);

        void onTEBRedoStatusChanged(boolean canRedo);

        void onTEBImageStatusChanged(String boardId, String url, int status);

        void onTEBSetBackgroundImage(String url);

        void onTEBRectSelected();

        void onTEBRefresh();

        void onTEBSnapshot(String path, int code, String msg);

        void onTEBAddBoard(List<String> boardIds, String fileId);

        void onTEBDeleteBoard(List<String> boardIds, String fileId);

        void onTEBGotoBoard(String boardId, String fileId);

        void onTEBGotoStep(int currentStep, int totalStep);

        void onTEBFileUploadProgress(String path, int currentBytes, int totalBytes, int uploadSpeed, float percent);

        void onTEBFileUploadStatus(String path, int status, int code, String msg);

        void onTEBFileTranscodeProgress(String path, String errorCode, String errorMsg, TEduBoardTranscodeFileResult result);

        void onTEBAddTranscodeFile(String fileId);

        void onTEBAddImagesFile(String fileId);

        void onTEBAddImageElement(String url);

        void onTEBDeleteFile(String fileId);

        void onTEBSwitchFile(String fileId);

        void onTEBVideoStatusChanged(String fileId, int status, float progress, float duration);

        void onTEBH5FileStatusChanged(String fileId, int status);

        void onTEBH5PPTStatusChanged(int status, String fileId, String message);

        void onTEBBackgroundH5StatusChanged(String boardId, String url, int status);
    }
}
