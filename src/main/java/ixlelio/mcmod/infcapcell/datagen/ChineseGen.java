/*
 * Chinese (zh_cn) language provider for data generation; it supplies the mod-menu description, the
 * cell item name, and titles with tooltips for both config options.
 */
package ixlelio.mcmod.infcapcell.datagen;

import net.minecraft.data.PackOutput;

import ixlelio.mcmod.infcapcell.ICCConfigs;
import ixlelio.mcmod.infcapcell.InfiniteCapacityCell;
import ixlelio.mcmod.infcapcell.registries.ICCItems;

class ChineseGen extends LangGen {
    ChineseGen(PackOutput output) { super(output, "zh_cn"); }

    @Override
    protected void addTranslations() {
        // The three %d placeholders receive Integer.MAX_VALUE, Long.MAX_VALUE and an energy cost
        // of 1, printed beside their power-of-two notes.
        add("fml.menu.mods.info.description." + InfiniteCapacityCell.ID, """
          # 无限容量元件
          添加了一个可以储存几乎无限多物品和流体的元件，为那些疲于管理仓储的玩家（例如作者自己）打造。
          - 没有合成配方，在生存模式里只能靠作弊获得。
          - 可以储存至多%d（2³¹-1）种不同的AE2资源，每种资源可以储存至多%d（2⁶³-1）单位。
          - 具有压缩抽屉的功能：
            - 根据合成配方自动计算可逆压缩物品。
            - 暂时不支持自定义。
          - 耗能功率为%dAE/t。
          - 每个存档的所有元件共享一个存储。
            - 此存储保存在存档文件夹下的`infcapcell.nbt`。
          """.formatted(Integer.MAX_VALUE, Long.MAX_VALUE, 1));
        add(ICCItems.CELL, "无限容量元件");
        // This uses LangGen's config overload, which writes both the title key and its .tooltip
        // key.
        add(ICCConfigs.STARTUP.global, "全局", "同一个存档里的所有无限容量元件共享空间。");
        add(ICCConfigs.SERVER.compacting, "压缩", "如压缩抽屉般转换可逆合成物品。");
    }
}
