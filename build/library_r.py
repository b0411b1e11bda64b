#!/usr/bin/env python3
"""Writes a library's R class: the entries its R.txt names, with the ids of the app's linked apk.
A styleable keeps every child the library reads; a framework attr newer than the linked API
(left out of the apk) stands in its array as 0, so it reads as unset.
Usage: library_r.py APP_R.java R.txt PACKAGE OUT.java"""
import re
import sys

app_r, r_txt, package, out = sys.argv[1:5]
fields = {}
kind = None
text = open(app_r, encoding='utf-8').read()
for m in re.finditer(r'public static final class (\w+) \{|public static final int(\[\])? (\w+)\s*=\s*(\{[^}]*\}|[^;]+);', text):
    if m.group(1):
        kind = m.group(1)
    else:
        fields[(kind, m.group(3))] = m.group(4).strip()

wanted = {}
styleable = None
children = {}
for line in open(r_txt, encoding='utf-8'):
    parts = line.split()
    if len(parts) < 3:
        continue
    if parts[0] == 'int[]':
        styleable = parts[2]
        children[styleable] = []
    elif parts[1] == 'styleable':
        children[styleable].append(parts[2])
    elif (parts[1], parts[2]) in fields:
        wanted.setdefault(parts[1], []).append('public static int %s = %s;' % (parts[2], fields[(parts[1], parts[2])]))

for name, kids in children.items():
    if ('styleable', name) not in fields:
        continue
    app_ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', fields[('styleable', name)])]
    ids = []
    for kid in kids:
        index = fields.get(('styleable', kid))
        ids.append((app_ids[int(index)] if index is not None else 0, kid))
    ids.sort()
    lines = wanted.setdefault('styleable', [])
    lines.append('public static int[] %s = { %s };' % (name, ', '.join('0x%08x' % i for i, _ in ids)))
    lines.extend('public static int %s = %d;' % (kid, i) for i, (_, kid) in enumerate(ids))

with open(out, 'w', encoding='utf-8') as f:
    f.write('package %s;\n\npublic final class R {\n' % package)
    for kind, lines in wanted.items():
        f.write('    public static final class %s {\n' % kind)
        for line in lines:
            f.write('        %s\n' % line)
        f.write('    }\n')
    f.write('}\n')
