/*
 * Reads game data from the bundled the_world_equip.xls asset with Apache POI and turns sheet rows
 * into Equip, StrengThen and Material beans, or into a list of names and sources. One shared
 * instance holds a Context for asset access and toasts. Every read method opens and parses the
 * whole workbook again and skips row 0 of each sheet. Equipment is on sheets 0 to 5, strengthening
 * data on sheet 8 and material drops on sheet 9, and getAllSource builds on getAllEquipList.
 */
package com.ralrivia.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ralrivia.bean.Equip;
import com.ralrivia.bean.Material;
import com.ralrivia.bean.StrengThen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelParseUtil {

    /**
     * Created once: the Context passed on the first getInstance call is kept for the process, and
     * later ones are ignored.
     */
    private static ExcelParseUtil excelParseUtil = null;

    private Context _context;

    private ExcelParseUtil(Context context) {
        this._context = context;
    }

    public static ExcelParseUtil getInstance(Context context) {
        if (excelParseUtil == null) {
            excelParseUtil = new ExcelParseUtil(context);
        }
        return excelParseUtil;
    }

    /**
     * Concatenates sheets 0 to 5 in order. Unlike getEquipList, any failure, such as a missing
     * sheet, a null cell or a text cell read as a number, discards everything and returns null.
     */
    public List<Equip> getAllEquipList() {
        List<Equip> equipList;
        HSSFWorkbook hssfWorkbook;
        List<Equip> equipAllList = new ArrayList<Equip>();
        try {
            // Each call reads and parses the full file from assets; nothing is cached between
            // calls.
            hssfWorkbook = new HSSFWorkbook(_context.getAssets().open("the_world_equip.xls"));
            for (int t = 0; t < 6; t++) {
                equipList = new ArrayList<Equip>();
                HSSFSheet sheet = hssfWorkbook.getSheetAt(t);
                // Row 0 is skipped, and getLastRowNum is the last index, hence <=.
                for (int rowNum = 1; rowNum <= sheet.getLastRowNum(); rowNum++) {
                    HSSFRow hssfRow = sheet.getRow(rowNum);
                    Equip equip = new Equip();
                    if (hssfRow != null) {
                        equip.setEquipName(hssfRow.getCell(0).getStringCellValue());
                        equip.setEquipQuality(hssfRow.getCell(1).getStringCellValue());
                        equip.setEquipAttribute(hssfRow.getCell(2).getStringCellValue());
                        // A numeric cell comes back as a double, so level 12 is stored as "12.0".
                        equip.setEquipLevel("" + hssfRow.getCell(3).getNumericCellValue());
                        equip.setEquipSource(hssfRow.getCell(4).getStringCellValue());
                        equip.setEquipTips(hssfRow.getCell(5).getStringCellValue());
                        // Column 6 is optional; without it, the image stays unset.
                        if (hssfRow.getCell(6) != null) {
                            equip.setEquipImage(hssfRow.getCell(6).getStringCellValue());
                        }
                        // The flag is the sheet index for sheets 0 to 4; rows from sheet 5 keep
                        // Equip's default flag.
                        switch (t) {
                            case 0:
                                equip.setEquipflag(0);
                                break;
                            case 1:
                                equip.setEquipflag(1);
                                break;
                            case 2:
                                equip.setEquipflag(2);
                                break;
                            case 3:
                                equip.setEquipflag(3);
                                break;
                            case 4:
                                equip.setEquipflag(4);
                                break;
                            default:
                                break;
                        }
                    }
                    // Added even for a null row, as a blank Equip, so each sheet contributes one
                    // entry per row from 1 to its last row.
                    equipList.add(equip);
                }
                equipAllList.addAll(equipList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(_context, "获取装备异常", Toast.LENGTH_SHORT).show();
            equipAllList = null;
        }
        return equipAllList;
    }

    /**
     * Maps rows the same way, for one sheet. It never returns null: an index of 6 or more shows a
     * toast and gives an empty list, and on an exception the rows read before it are kept.
     */
    public List<Equip> getEquipList(int sheetNum) {
        List<Equip> equipList = new ArrayList<Equip>();
        HSSFWorkbook hssfWorkbook;
        try {
            hssfWorkbook = new HSSFWorkbook(_context.getAssets().open("the_world_equip.xls"));
            if (sheetNum < 6) {
                HSSFSheet sheet = hssfWorkbook.getSheetAt(sheetNum);
                for (int rowNum = 1; rowNum <= sheet.getLastRowNum(); rowNum++) {
                    HSSFRow hssfRow = sheet.getRow(rowNum);
                    Equip equip = new Equip();
                    if (hssfRow != null) {
                        equip.setEquipName(hssfRow.getCell(0).getStringCellValue());
                        equip.setEquipQuality(hssfRow.getCell(1).getStringCellValue());
                        equip.setEquipAttribute(hssfRow.getCell(2).getStringCellValue());
                        equip.setEquipLevel("" + hssfRow.getCell(3).getNumericCellValue());
                        equip.setEquipSource(hssfRow.getCell(4).getStringCellValue());
                        equip.setEquipTips(hssfRow.getCell(5).getStringCellValue());
                        if (hssfRow.getCell(6) != null) {
                            equip.setEquipImage(hssfRow.getCell(6).getStringCellValue());
                        }
                        switch (sheetNum) {
                            case 0:
                                equip.setEquipflag(0);
                                break;
                            case 1:
                                equip.setEquipflag(1);
                                break;
                            case 2:
                                equip.setEquipflag(2);
                                break;
                            case 3:
                                equip.setEquipflag(3);
                                break;
                            case 4:
                                equip.setEquipflag(4);
                                break;
                            default:
                                break;
                        }
                    }
                    equipList.add(equip);
                }
            } else {
                Toast.makeText(_context, "装备只有5页", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error", e.toString());
            Toast.makeText(_context, "获取装备异常", Toast.LENGTH_SHORT).show();
        }
        return equipList;
    }

    /**
     * Reads sheet 8, four text columns per row. Unlike the equipment readers, it skips null rows,
     * and it catches only IOException, so a missing or non-text cell throws out to the caller.
     */
    public List<StrengThen> getStrengThen() {
        List<StrengThen> strengThenList = new ArrayList<StrengThen>();
        try {
            HSSFWorkbook hssfWorkbook = new HSSFWorkbook(
                    _context.getAssets().open("the_world_equip.xls"));
            HSSFSheet hssfSheet = hssfWorkbook.getSheetAt(8);
            for (int i = 1; i <= hssfSheet.getLastRowNum(); i++) {
                HSSFRow hssfRow = hssfSheet.getRow(i);
                StrengThen strengThen = new StrengThen();
                if (hssfRow != null) {
                    strengThen.setEquip(hssfRow.getCell(0).getStringCellValue());
                    strengThen.setCaree(hssfRow.getCell(1).getStringCellValue());
                    strengThen.setSkill(hssfRow.getCell(2).getStringCellValue());
                    strengThen.setEffect(hssfRow.getCell(3).getStringCellValue());
                    strengThenList.add(strengThen);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(_context, "获取异常", Toast.LENGTH_SHORT).show();
        }
        return strengThenList;
    }

    /**
     * Reads sheet 9, three text columns per row, with the same null-row skipping and
     * IOException-only catch as getStrengThen.
     */
    public List<Material> getMaterial() {
        List<Material> materialList = new ArrayList<Material>();
        try {
            HSSFWorkbook hssfWorkbook = new HSSFWorkbook(
                    _context.getAssets().open("the_world_equip.xls"));
            HSSFSheet hssfSheet = hssfWorkbook.getSheetAt(9);
            // Stops three rows short of the end: with a last row index of 20, rows 1 to 17 are
            // read.
            for (int i = 1; i <= hssfSheet.getLastRowNum() - 3; i++) {
                HSSFRow hssfRow = hssfSheet.getRow(i);
                Material material = new Material();
                if (hssfRow != null) {
                    material.setBossName(hssfRow.getCell(0).getStringCellValue());
                    material.setPlaceAndMethod(hssfRow.getCell(1).getStringCellValue());
                    material.setMaterialAndRate(hssfRow.getCell(2).getStringCellValue());
                    materialList.add(material);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(_context, "获取异常", Toast.LENGTH_SHORT).show();
        }
        return materialList;
    }

    /**
     * Gathers every equipment name and every piece of its source, without duplicates. A source of
     * "A + B" is split on the plus sign and trimmed, adding "A" and "B".
     */
    public List<String> getAllSource() {
        List<String> stringList = new ArrayList<String>();
        List<Equip> equips = getAllEquipList();
        // getAllEquipList returns null when the workbook could not be read
        if (equips == null) {
            return stringList;
        }
        // The keys do the deduplication; the values are never read.
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < equips.size(); i++) {
            // An empty row gives a blank Equip, with no name or source to add.
            if (equips.get(i).getEquipSource() == null) {
                continue;
            }
            map.put(equips.get(i).getEquipName(), equips.get(i).getEquipName());
            String source[] = equips.get(i).getEquipSource().split("[+]");
            for (int j = 0; j < source.length; j++) {
                map.put(source[j].trim(), source[j].trim());
            }
        }
        // Removed only after all entries are in, so these keys are dropped whether they came from
        // a name or a source.
        map.remove("杰克头巾 -1");
        map.remove("杰克头盔 -1");
        // HashMap key order is unspecified, so the returned order can differ from the sheet order.
        Set<String> setList = map.keySet();
        for (String s : setList) {
            stringList.add(s);
        }
        return stringList;
    }

}
