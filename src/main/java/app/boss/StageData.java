package app.boss;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;

/**
 * The save: the difficulty and the run in progress; note that the lives count is stored in the int
 * field named cleared, and the cleared flag in cleared2 (the field names are the save's keys).
 */
public class StageData {
    private int cleared;
    private boolean cleared2;
    private String difficulty;
    private boolean finished;
    private ArrayList<BossName> enemies = new ArrayList<>();
    private int score;
    private int timer;
    private int bossHp;
    private int maxHp;

    StageData() {
    }

    /**
     * Reads cleared2, not the int field cleared.
     */
    public boolean isCleared() {
        return cleared2;
    }

    public String getDifficulty() {
        return this.difficulty;
    }

    public int getMaxHp() {
        return this.maxHp;
    }

    public int getBossHp() {
        return this.bossHp;
    }

    public ArrayList<BossName> getEnemies() {
        return enemies;
    }

    /**
     * Lives are held in the field named cleared.
     */
    public int getLives() {
        return cleared;
    }

    public int getScore() {
        return score;
    }

    public int getTimer() {
        return timer;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * The save held in the file, or the defaults when there is no save yet.
     */
    public static StageData read(FileHandle saveFile) {
        if (!saveFile.exists()) {
            return new StageData();
        }
        return new Json().fromJson(StageData.class, Base64Coder.decodeString(saveFile.readString()));
    }

    /**
     * Any difficulty other than HARDAI, including a null current value, is recorded as "NORMAL".
     */
    public void updateDifficulty() {
        if (Difficulty.getCurrent() == Difficulty.HARDAI) {
            difficulty = "HARDAI";
        } else difficulty = "NORMAL";
    }
    public void setCleared(boolean cleared) {
        this.cleared2 = cleared;
    }

    public void setMaxHp(int maxHp) {
        this.maxHp = maxHp;
    }

    public void setBossHp(int bossHp) {
        this.bossHp = bossHp;
    }

    /**
     * Appends rather than replaces, so calling this twice records each boss twice; it sets
     * finished even when the list is empty.
     */
    public void addEnemies(ArrayList<Boss> bosses) {
        for (Boss boss : bosses) {
            enemies.add(boss.getAiState());
        }
        finished = true;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setLives(int lives) {
        this.cleared = lives;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }
}
