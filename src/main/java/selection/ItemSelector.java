/*
 * Turns a search query plus level, count, score and sort settings into one interleaved result list
 * of structures and creators, and can open a random entry. selectByQuery strips the prefixes and
 * gathers structure ids, through collectBySource or through filterByRanges over matching creators,
 * and creator ids through collectCreators. It may then sample both lists, orders each one with a
 * ValueSource in sortByValue or sortByTotal, and has writeMerged pack them for MainFrame.
 * Structure ids run below LangLoader.getStringCount() and creator ids below getLangCount(), and
 * the filters read their bands from the three bound arrays.
 */
package selection;

import app.gui.FilterConstants;
import app.gui.MainFrame;
import app.gui.SettingKeys;
import app.gui.UiConstants;
import app.pagelist.CreationPanel;
import app.pagelist.ProjectEntry;
import app.pagelist.TagPanel;
import app.ui.BooleanGroup;
import app.ui.IntGroup;
import data.BitPacking;
import data.StringColumn;
import de.dravonor.ism.LangLoader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class ItemSelector implements SettingKeys, UiConstants, FilterConstants {
    /**
     * Band edges for the count and score settings: setting k from 1 to 6 selects [bounds[k-1],
     * bounds[k]), and 0 selects the whole span, which the match methods accept without testing.
     */
    private static final int[] COUNT_BOUNDS   = {0, 1000, 10000, 100000, 1000000, 10000000, Integer.MAX_VALUE};
    private static final int[] SCORE_BOUNDS   = {0, 100, 750, 2500, 10000, 100000, Integer.MAX_VALUE};
    private static final int[] RANK_BOUNDS    = {0, 13, 37, 67, 134, 424, Integer.MAX_VALUE};
    /**
     * Weight of each matched structure against one creator when sampleSubset and collectCreators
     * split the MAX_SAMPLE entries of a random listing between them.
     */
    private static final float WEIGHT         = 2.0f;
    private static final int   MAX_SAMPLE     = 2500;

    public static void selectByQuery(String query, IntGroup source, IntGroup level, IntGroup count, IntGroup score, IntGroup sort, BooleanGroup desc) {
        String s = query;

        // The [creator] and [tag] prefixes are removed together with an optional colon and leading
        // spaces, so the [all] and [random] tests below see "[creator]: [all]" as "[all]".
        boolean creator = s.startsWith("[creator]");
        boolean tag = s.startsWith("[tag]");
        if (creator || tag) {
            if (creator) {
                s = s.substring("[creator]".length());
            } else {
                s = s.substring("[tag]".length());
            }

            // An empty remainder skips the colon check, where charAt(0) would throw.
            if (!s.isEmpty()) {
                if (s.charAt(0) == ':') {
                    s = s.substring(1);
                }

                int i = 0;
                while (i < s.length() && s.charAt(i) == ' ') {
                    ++i;
                }
                if (i > 0) {
                    s = s.substring(i);
                }
            }
        }

        boolean all = s.startsWith("[all]");
        boolean random = s.startsWith("[random]");
        // Null when listing everything, so collectMatching and collectCreators must not read the query
        // in that case.
        String q = !(all || random) ? s.toLowerCase() : null;

        List<Integer> selections;
        List<Integer> top;

        if (creator) {
            int lv = level.getValue();
            // Creators are gathered at level 3 so that the level setting cannot empty this list;
            // their structures are then filtered by the real level lv.
            top = collectCreators(q, 3, all || random, false, -1);
            selections = filterByRanges(top, lv, count.getValue(), score.getValue());

            // creators themselves are only listed at levels 0 and 3
            if (lv != 3 && lv != 0) {
                top = new LinkedList<>();
            }
        } else if (tag) {
            // Tag searches match only toolCategories and list no creators.
            selections = collectMatching(q, level.getValue(), count.getValue(), score.getValue(), all || random, LangLoader.toolCategories);
            top = new LinkedList<>();
        } else {
            selections = collectBySource(q, source.getValue(), level.getValue(), count.getValue(), score.getValue(), all, random);

            // Taken before sampling so collectCreators can size its creator sample against the full
            // match count.
            int sampleSize = selections.size();
            if (random) {
                selections = sampleSubset(selections, level.getValue());
            }

            // Only random is passed here, without all, so collectCreators samples creators; the
            // two prefixes cannot both start the same string.
            top = collectCreators(q, level.getValue(), all, random, sampleSize);
        }

        // The creators are sorted by the sum over their structures, separately from the
        // structures, before the two lists are interleaved.
        writeMerged(
                sortByValue(selections, sort.getValue(), desc.isSelected(), random),
                sortByTotal(top, sort.getValue(), desc.isSelected()));
    }

    /**
     * Draws the ids for a [random] listing. At levels 1 and 2 no creators are listed, so the
     * structures take all of MAX_SAMPLE; otherwise they take the share WEIGHT*size / (WEIGHT*size
     * + creator count).
     */
    private static List<Integer> sampleSubset(List<Integer> source, int level) {
        int n;
        if (level == 1 || level == 2) {
            n = MAX_SAMPLE;
        } else {
            // With 3000 matches and 1000 creators this gives round(6000/7000*2500) = 2143, and
            // collectCreators takes round(1000/7000*2500) = 357, for 2500 in total.
            n = (int) Math.round((double) WEIGHT * source.size()
                    / (WEIGHT * source.size() + LangLoader.getLangCount()) * MAX_SAMPLE);
        }
        // sampleShuffled favours low positions, and source comes from collectMatching in ascending
        // id order, so lower ids are picked more often.
        int[] indices = Randoms.sampleShuffled(Math.min(n, source.size()), source.size());
        List<Integer> result = new ArrayList<>(indices.length);
        for (int i : indices) {
            result.add(source.get(i));
        }
        return result;
    }

    /**
     * Chooses a creator or a structure with odds proportional to their counts, the matching ones
     * when there is a query, then opens it. A query that matches nothing makes nextInt throw.
     */
    public static void pickRandom(String query, IntGroup source, IntGroup count, IntGroup score) {
        boolean pickCreator;
        int idx;
        if (query.isEmpty()) {
            // With 1000 creators and 3000 structures, a draw from nextInt(4000) that falls below
            // 1000 picks a creator, a 1 in 4 chance; after that, every id of the chosen kind is
            // equally likely.
            pickCreator = Randoms.RANDOM.nextInt(LangLoader.getLangCount() + LangLoader.getStringCount())
                    < LangLoader.getLangCount();
            idx = Randoms.RANDOM.nextInt(pickCreator ? LangLoader.getLangCount() : LangLoader.getStringCount());
        } else {
            // Creators are matched at level 3 and structures at level 0, so the level setting
            // empties neither list; the query is used as given, with any prefix text.
            List<Integer> creators = collectCreators(query.toLowerCase(), 3, false, false, -1);
            List<Integer> structures = collectBySource(query.toLowerCase(), source.getValue(), 0, count.getValue(), score.getValue(), false, false);
            // A single uniform pick over both lists: values below creators.size() index the
            // creators, and the rest index the structures after that size is subtracted.
            int pick = Randoms.RANDOM.nextInt(creators.size() + structures.size());
            pickCreator = pick < creators.size();
            idx = pickCreator ? creators.get(pick) : structures.get(pick - creators.size());
        }

        Task task;
        if (pickCreator) {
            task = new CreationPanel(idx);
        } else {
            // This is the same field that matchesLevel compares with level - 1.
            if (LangLoader.getValue(6, idx) == 1) {
                task = new TagPanel(idx, false);
            } else {
                task = new ProjectEntry(idx, false);
            }
        }
        MainFrame.openManifest(task);
    }

    /**
     * Gathers filtered structure ids whose text contains the query, in the columns chosen by
     * source: 0 for tooltips, categories and display name together, 1 for tooltips, 2 for
     * categories, 3 for display name. Any other source throws.
     */
    private static List<Integer> collectBySource(String query, int source, int level, int count, int score, boolean showAll, boolean random) {
        if (level == 3) {
            return new LinkedList<>();
        }
        // A random listing keeps every filtered structure; sampleSubset reduces the list
        // afterwards.
        showAll |= random;

        LinkedList<Integer> result;

        if (source == 0) {
            // The lambda serves as a StringColumn, so the same contains test also runs on the
            // display name looked up through getValue(5, id).
            result = collectMatching(query, level, count, score, showAll,
                    LangLoader.toolTooltips, LangLoader.toolCategories, id -> LangLoader.getDisplayName(LangLoader.getValue(5, id)));
        } else if (source == 1) {
            result = collectMatching(query, level, count, score, showAll, LangLoader.toolTooltips);
        } else if (source == 2) {
            result = collectMatching(query, level, count, score, showAll, LangLoader.toolCategories);
        } else if (source == 3) {
            result = collectMatching(query, level, count, score, showAll, id -> LangLoader.getDisplayName(LangLoader.getValue(5, id)));
        } else {
            throw new IllegalArgumentException("unknown source");
        }
        return result;
    }

    /**
     * Scans every structure id in ascending order and keeps those that pass the level, count and
     * score filters and, unless showAll is set, whose lowercased text in at least one source
     * contains the query. An empty query matches every id.
     */
    private static LinkedList<Integer> collectMatching(String query, int level, int countIdx, int scoreIdx, boolean showAll, StringColumn... sources) {
        int[] cb = countBand(countIdx);
        LinkedList<Integer> result = new LinkedList<>();
        outer:
        for (int id = 0; id < LangLoader.getStringCount(); ++id) {
            int[] sb = scoreBand(scoreIdx);
            if (!matchesLevel(id, level)
                    || !matchesCountRange(id, cb[0], cb[1])
                    || !matchesScoreRange(id, sb[0], sb[1], sb[2], sb[3])) {
                continue;
            }
            if (showAll) {
                result.add(id);
                continue;
            }
            for (StringColumn source : sources) {
                if (source.get(id).toLowerCase().contains(query)) {
                    result.add(id);
                    // Continuing the outer loop adds an id once, even when several sources match.
                    continue outer;
                }
            }
        }
        return result;
    }

    /**
     * Returns creator ids: none at levels 1 and 2, otherwise a random sample, all of them, or
     * those whose display name contains the query. selectedCount is read only when random is set.
     */
    private static List<Integer> collectCreators(String query, int level, boolean showAll, boolean random, int selectedCount) {
        if (random && showAll) {
            throw new IllegalArgumentException();
        }
        List<Integer> result;
        if (level == 1 || level == 2) {
            result = new LinkedList<>();
        } else if (random) {
            // This creator share complements sampleSubset's structure share, so the two add up to
            // about MAX_SAMPLE; when no structures matched, the creators take all 2500.
            final int n = (int) Math.round((double) LangLoader.getLangCount()
                    / (WEIGHT * selectedCount + LangLoader.getLangCount()) * MAX_SAMPLE);
            // The sample is clamped to the creator count because sampleDistinct throws when asked
            // for more values than exist.
            int[] indices = Randoms.sampleShuffled(Math.min(n, LangLoader.getLangCount()), LangLoader.getLangCount());
            result = new ArrayList<>(n);
            for (int idx : indices) {
                result.add(idx);
            }
        } else if (showAll) {
            result = new ArrayList<>();
            for (int id = 0; id < LangLoader.getLangCount(); ++id) {
                result.add(id);
            }
        } else {
            LinkedList<Integer> allResult = new LinkedList<>();
            for (int id = 0; id < LangLoader.getLangCount(); ++id) {
                if (LangLoader.getDisplayName(id).toLowerCase().contains(query)) {
                    allResult.add(id);
                }
            }
            result = allResult;
        }
        return result;
    }

    /**
     * Expands each creator into the structure ids listed in its descriptions entry and keeps those
     * that pass the level, count and score filters, in creator order and then in listing order.
     */
    private static LinkedList<Integer> filterByRanges(List<Integer> ids, int level, int countIdx, int scoreIdx) {
        int[] cb = countBand(countIdx);
        LinkedList<Integer> result = new LinkedList<>();
        int[] sb = scoreBand(scoreIdx);
        for (Integer id : ids) {
            for (String part : LangLoader.descriptions.get(id).split("\ufffc")) {
                int partId = Integer.parseInt(part);
                if (!matchesLevel(partId, level)
                        || !matchesCountRange(partId, cb[0], cb[1])
                        || !matchesScoreRange(partId, sb[0], sb[1], sb[2], sb[3])) {
                    continue;
                }
                result.add(Integer.parseInt(part));
            }
        }
        return result;
    }

    /**
     * Interleaves the sorted structures (type bit 0) and creators (type bit 1) into two BitPacking
     * lists of equal length for MainFrame.setResults.
     */
    private static void writeMerged(List<Integer> elementResults, List<Integer> totalResults) {
        int totalCount = elementResults.size() + totalResults.size();
        int n = 0;
        for (Integer id : elementResults) {
            if (id > n) {
                n = id;
            }
        }
        for (Integer id : totalResults) {
            if (id > n) {
                n = id;
            }
        }
        // The bit width comes from the largest id in both lists: a largest id of 5 is 101 in
        // binary, so 3 bits, and a largest id of 0 still gives 1 bit.
        int indexWidth = Integer.toBinaryString(n).length();

        BitPacking results = new BitPacking(totalCount, indexWidth);
        BitPacking types = new BitPacking(totalCount, 1);

        // With no results both ratios are 0/0, but the loop below never runs.
        double elemX = elementResults.size() / (double) totalCount;
        double totX = totalResults.size() / (double) totalCount;

        int elemIdx = 0;
        int totIdx = 0;
        int written = 0;
        int z = 0;

        // interleave both lists in proportion to their sizes
        while (written < totalCount) {
            ++z;
            // After the increment, z equals written + 1, so a creator is chosen when (totIdx + 1)
            // * elemX < (elemIdx + 1) * totX, which spreads each list evenly and never reads an
            // exhausted one. Ties go to structures, so 3 structures and 1 creator come out S, S,
            // S, C.
            if ((z - elemIdx) * elemX < (z - totIdx) * totX) {
                results.set(written, totalResults.get(totIdx));
                types.set(written, 1);
                ++totIdx;
                ++written;
            } else {
                results.set(written, elementResults.get(elemIdx));
                types.set(written, 0);
                ++elemIdx;
                ++written;
            }
        }

        MainFrame.setResults(results, types);
    }

    /**
     * Level 0 accepts any id; level k accepts ids whose getValue(6, id) equals k - 1, so level 2
     * needs 1.
     */
    private static boolean matchesLevel(int i, int level) {
        return level == 0 || level - 1 == LangLoader.getValue(6, i);
    }

    /**
     * True when the first field of any group lies in [lo, hi): the band [1000, 10000) accepts
     * groups 500 and 4000 because of 4000.
     */
    private static boolean matchesCountRange(int i, int lo, int hi) {
        if (lo == COUNT_BOUNDS[0] && hi == COUNT_BOUNDS[COUNT_BOUNDS.length - 1]) {
            return true;
        }
        String[] groups = LangLoader.toolDescriptions.get(i).split("\ufffc");
        for (String g : groups) {
            int val = Integer.parseInt(g.split("\ufffb")[0]);
            if (lo <= val && val < hi) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when, in any group, characters 0 and 2 of the second field give a product inside the
     * score band, or either character's numeric value lies inside the rank band. Setting 2 accepts
     * a product in [100, 750) or a character in [13, 37).
     */
    private static boolean matchesScoreRange(int i, int scoreFrom, int scoreTo, int compFrom, int compTo) {
        if (scoreFrom == SCORE_BOUNDS[0] && scoreTo == SCORE_BOUNDS[SCORE_BOUNDS.length - 1]
                && compFrom == RANK_BOUNDS[0] && compTo == RANK_BOUNDS[RANK_BOUNDS.length - 1]) {
            return true;
        }
        String[] groups = LangLoader.toolDescriptions.get(i).split("\ufffc");
        for (String g : groups) {
            String scoreStr = g.split("\ufffb")[1];
            char s1 = scoreStr.charAt(0);
            char s2 = scoreStr.charAt(2);
            int score = s1 * s2;
            if (scoreFrom <= score && score < scoreTo
                    || compFrom <= s1 && s1 < compTo
                    || compFrom <= s2 && s2 < compTo) {
                return true;
            }
        }
        return false;
    }

    /**
     * Indexed by the sort setting, which must be between 0 and 9; index 0 sorts by the id itself.
     */
    private static final ValueSource[] VALUE_SOURCES = {
            new IdentityValue(), new AverageCount(), new AverageProduct(),
            new DownloadsValue(), new ViewsValue(), new FavoritesValue(), new DiamondsValue(), new CommentsValue(),
            new LeadingValue(), new TrailingValue()
    };

    private static List<Integer> sortByValue(List<Integer> items, int sort, boolean desc, boolean random) {
        // A random listing keeps its sampled order.
        if (random) {
            return items;
        }
        // For sort 0, a selected desc flag keeps the gathered order, and an unselected one sorts
        // the ids from high to low.
        if (sort == 0) {
            if (desc) {
                return items;
            }
            desc = true;
        }
        ArrayList<ScoredItem> sorted = new ArrayList<>(items.size());
        for (Integer item : items) {
            sorted.add(new ScoredItem(item, VALUE_SOURCES[sort].value(item)));
        }
        return sortScored(sorted, desc);
    }

    /**
     * Follows the same sort-0 rules as sortByValue, but a creator's key is the sum of the value
     * source over the structure ids in its descriptions entry; sort 3, for example, adds
     * getValue(0, id) for each of them. Random listings are sorted here as well.
     */
    private static List<Integer> sortByTotal(List<Integer> items, int sort, boolean desc) {
        if (sort == 0) {
            if (desc) {
                return items;
            }
            desc = true;
        }
        ArrayList<ScoredItem> sorted = new ArrayList<>(items.size());
        for (Integer item : items) {
            String[] elements = LangLoader.descriptions.get(item).split("\ufffc");
            int total = 0;
            for (String el : elements) {
                int elId = Integer.parseInt(el);
                total += VALUE_SOURCES[sort].value(elId);
            }
            sorted.add(new ScoredItem(item, total));
        }
        return sortScored(sorted, desc);
    }

    private static List<Integer> sortScored(ArrayList<ScoredItem> items, boolean desc) {
        // List.sort is stable, so ids with equal scores keep their incoming order.
        items.sort(desc ? ScoredItem.descendingByScore() : ScoredItem.ascendingByScore());
        ArrayList<Integer> result = new ArrayList<>(items.size());
        for (ScoredItem item : items) {
            result.add(item.getItemId());
        }
        return result;
    }

    // [lo, hi)
    private static int[] countBand(int idx) {
        // Setting 0 spans all counts, which matchesCountRange accepts without parsing; setting 3
        // gives [10000, 100000).
        if (idx == 0) {
            return new int[]{COUNT_BOUNDS[0], COUNT_BOUNDS[COUNT_BOUNDS.length - 1]};
        }
        return new int[]{COUNT_BOUNDS[idx - 1], COUNT_BOUNDS[idx]};
    }

    /**
     * Returns {score lo, score hi, rank lo, rank hi}; setting 0 spans both whole ranges, which
     * matchesScoreRange accepts without parsing.
     */
    private static int[] scoreBand(int idx) {
        if (idx == 0) {
            return new int[]{SCORE_BOUNDS[0], SCORE_BOUNDS[SCORE_BOUNDS.length - 1],
                    RANK_BOUNDS[0], RANK_BOUNDS[RANK_BOUNDS.length - 1]};
        }
        return new int[]{SCORE_BOUNDS[idx - 1], SCORE_BOUNDS[idx],
                RANK_BOUNDS[idx - 1], RANK_BOUNDS[idx]};
    }
}
